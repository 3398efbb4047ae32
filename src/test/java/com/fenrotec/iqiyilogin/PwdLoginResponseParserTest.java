/*
 * Checks PwdLoginResponseParser by parsing JSON replies written with single-quoted strings, which
 * org.json accepts, and asserting on the returned LoginResponse. parse builds a parser for a login
 * type and runs it, and success wraps a data fragment in an A00000 reply for type 3. The cases
 * cover the success mapping, type 1's nested login_userinfo, a non-success code, a reply with no
 * data, missing optional sections and the pay type fallback.
 */
package com.fenrotec.iqiyilogin;

import static org.junit.Assert.*;

import com.iqiyi.passportsdk.model.UserInfo;

import org.json.JSONObject;
import org.junit.Test;

public class PwdLoginResponseParserTest
{
    /**
     * Ends in a comma so more keys can follow. Where it closes an object directly, the reply has a
     * trailing comma, which org.json tolerates.
     */
    private static final String USER = "'authcookie':'c1','insecure_account':1,"
            + "'userinfo':{'uid':'7','nickname':'ann','email':'a@b.c'},";

    private static UserInfo.LoginResponse parse(int type, String reply) {
        return new PwdLoginResponseParser(type).parse(new JSONObject(reply));
    }

    private static UserInfo.LoginResponse success(String data) {
        return parse(3, "{'code':'A00000','msg':'ok','data':{" + data + "}}");
    }

    @Test
    public void successFillsUserGuideAndVip() {
        UserInfo.LoginResponse r = success(USER + "'guid':{'bind_type':'phone'},"
                + "'qiyi_vip_info':{'level':'3','payType':'1','pay_type':'2','surplus':'9','deadline':{'date':'2027-01-31'}}");
        assertEquals("7", r.getUserId());
        assertEquals("ann", r.uname);
        assertEquals("a@b.c", r.email);
        assertEquals("c1", r.cookie_qencry);
        assertEquals(1, r.insecure_account);
        assertEquals("phone", r.bind_type);
        // The vip's code is the reply's top-level code, not a field of qiyi_vip_info.
        assertEquals("A00000", r.vip.code);
        assertEquals("3", r.vip.level);
        assertEquals("1", r.vip.pay_type);
        assertEquals("2027-01-31", r.vip.deadline);
        assertEquals("9", r.vip.surplus);
    }

    @Test
    public void loginTypeOneReadsNestedUserData() {
        UserInfo.LoginResponse r = parse(1, "{'code':'A00000','data':{'login_userinfo':{" + USER
                + "'qiyi_vip_info':{'level':'5'}}}}");
        assertEquals("7", r.getUserId());
        assertEquals("ann", r.uname);
        assertEquals("c1", r.cookie_qencry);
        assertEquals("5", r.vip.level);
        // With type 1, user fields placed directly under data rather than under login_userinfo
        // give null.
        assertNull(parse(1, "{'code':'A00000','data':{" + USER + "}}"));
    }

    @Test
    public void otherCodeCarriesDataFieldsOnly() {
        UserInfo.LoginResponse r = parse(3, "{'code':'P00223','msg':'verify','data':{" + USER
                + "'needcode':1,'phone':'138','area_code':'86','token':'t','guide_to_bind_phone':true}}");
        assertEquals("P00223", r.code);
        assertEquals("verify", r.msg);
        assertEquals(1, r.isNeedCode);
        assertEquals("138", r.newdevice_phone);
        assertEquals("86", r.newdevice_area_code);
        assertEquals("t", r.token);
        assertTrue(r.newDeviceBindPhone);
        // Though the data carries USER, a non-success code leaves the user id and vip unset.
        assertNull(r.getUserId());
        assertNull(r.vip);
    }

    @Test
    public void noDataCarriesCodeAndMsgOnly() {
        UserInfo.LoginResponse r = parse(3, "{'code':'A00000','msg':'m'}");
        assertEquals("A00000", r.code);
        assertEquals("m", r.msg);
        assertNull(r.token);
        assertNull(r.vip);
    }

    @Test
    public void successWithoutGuideOrVipInfoKeepsDefaults() {
        UserInfo.LoginResponse r = success(USER);
        assertNull(r.privilege_content);
        assertNull(r.bind_type);
        // A vip object exists even without qiyi_vip_info, holding only the code.
        assertEquals("A00000", r.vip.code);
        assertNull(r.vip.level);
        assertNull(r.vip.pay_type);
    }

    @Test
    public void payTypeFallsBackToPayTypeUnderscore() {
        // The empty fragment omits payType, and the other two give it as the string null in either
        // case. Every one must fall back to pay_type.
        for (String payType : new String[] {"", "'payType':'null',", "'payType':'NULL',"}) {
            UserInfo.LoginResponse r = success(USER + "'qiyi_vip_info':{" + payType + "'pay_type':'2'}");
            assertEquals(payType, "2", r.vip.pay_type);
        }
    }
}
