/*
 * Turns a JSON password-login reply into a UserInfo.LoginResponse. The constructor stores a login
 * type that later decides where the user data sits. parse first copies the top-level code and
 * message and the device and prompt fields under "data", then, only for the "A00000" code, the
 * account, profile, guide and VIP details. Helpers inherited from PwdLoginParser do every read.
 * Any exception, or a type-1 reply lacking "login_userinfo", yields null instead of a partial
 * response.
 */
package com.fenrotec.iqiyilogin;

import com.iqiyi.passportsdk.iface.parser.PwdLoginParser;
import com.iqiyi.passportsdk.model.UserInfo;

import org.json.JSONObject;

public final class PwdLoginResponseParser extends PwdLoginParser
{
    /**
     * Login type chosen at construction; only the value 1 changes parsing, by moving the user data
     * lookup into "login_userinfo".
     */
    private int loginType;

    /**
     * The value passed to the superclass is fixed whatever the type argument is; only the type
     * argument is kept here.
     */
    public PwdLoginResponseParser(int type) {
        super(3);
        loginType = type;
    }


    /**
     * Returns a response for any reply that parses, even one with a non-success code, so callers
     * must check response.code; null comes only from the two failure paths.
     */
    public final UserInfo.LoginResponse parse(JSONObject json)
    {
        try
        {
            UserInfo.LoginResponse response = new UserInfo.LoginResponse();
            String code = readString(json, "code");
            JSONObject data = readObj(json, "data");
            response.msg = readString(json, "msg", "");
            response.code = code;
            // Without a "data" object the response carries just code and msg, and no device, user
            // or VIP fields are set.
            if (data != null)
            {
                response.token = readString(data, "token", "");
                response.newdevice_phone = readString(data, "phone", "");
                response.newdevice_area_code = readString(data, "area_code", "");
                response.newDeviceBindPhone = readBoolean(data, "guide_to_bind_phone", false);
                response.need_up_msg = readBoolean(data, "need_up_msg", false);
                response.recommend_qrcode = readBoolean(data, "recommend_qrcode", false);
                response.master_device = readString(data, "master_device", "");
                response.isNeedCode = readInt(data, "needcode", 0);
                // Any other code stops after the device and prompt fields, leaving uid, profile
                // and vip unset on the returned response.
                if ("A00000".equals(code))
                {
                    JSONObject loginData = data;
                    // Login type 1 nests the user data under "login_userinfo"
                    if (loginType == 1)
                    {
                        loginData = readObj(data, "login_userinfo");
                        // Returning null here, not the partly filled response, reports a malformed
                        // type-1 reply the same way a thrown exception does.
                        if (loginData == null) {
                            return null;
                        }
                    }
                    JSONObject vipInfo = readObj(loginData, "qiyi_vip_info");
                    JSONObject userInfo = readObj(loginData, "userinfo");
                    JSONObject guide = readObj(loginData, "guid");

                    response.insecure_account = readInt(loginData, "insecure_account");
                    response.cookie_qencry = readString(loginData, "authcookie");
                    // userInfo may be null at this point and is passed straight to the helpers,
                    // while the guide and vipInfo fields are read only behind explicit null
                    // checks.
                    response.setUserId(readString(userInfo, "uid"));
                    response.uname = readString(userInfo, "nickname");
                    if (guide != null)
                    {
                        response.privilege_content = readString(guide, "privilege_content");
                        response.choose_content = readString(guide, "choose_content");
                        response.accept_notice = readString(guide, "accept_notice");
                        response.bind_type = readString(guide, "bind_type");
                    }
                    response.phone = readString(userInfo, "phone");
                    response.area_code = readString(userInfo, "area_code");
                    response.email = readString(userInfo, "email");
                    response.icon = readString(userInfo, "icon");
                    response.accountType = readString(userInfo, "accountType");
                    if (userInfo != null && userInfo.has("email"))
                    {
                        response.email = readString(userInfo, "email");
                    }
                    response.edu = readString(userInfo, "edu");
                    response.birthday = readString(userInfo, "birthday");
                    response.self_intro = readString(userInfo, "self_intro");
                    response.gender = readString(userInfo, "gender");
                    response.province = readString(userInfo, "province");
                    response.city = readString(userInfo, "city");
                    response.real_name = readString(userInfo, "real_name");
                    response.work = readString(userInfo, "work");
                    response.activated = readString(userInfo, "activated");
                    // A Vip object is attached on every success, even when "qiyi_vip_info" is
                    // absent, and then holds only the reply code.
                    UserInfo.Vip vip = new UserInfo.Vip();
                    vip.code = code;
                    if (vipInfo != null)
                    {
                        vip.level = readString(vipInfo, "level");
                        vip.status = readString(vipInfo, "status");
                        vip.pay_type = readString(vipInfo, "payType");

                        // Fall back to "pay_type" when "payType" is missing or "null"
                        String payType = vip.pay_type;
                        // Example: a "payType" of "NULL" fails the exact "null" check but matches
                        // the case-insensitive one, so "pay_type" is read instead.
                        if (payType == null || "".equals(payType) || "null".equals(payType) || (payType.length() <= 4 && payType.equalsIgnoreCase("null")))
                        {
                            vip.pay_type = readString(vipInfo, "pay_type");
                        }
                        vip.name = readString(vipInfo, "name", "");
                        vip.v_type = readString(vipInfo, "vipType");
                        vip.type = readString(vipInfo, "type");
                        // Only the "date" field of the nested "deadline" object is kept; without
                        // that object vip.deadline stays unset.
                        JSONObject deadline = readObj(vipInfo, "deadline");
                        if (deadline != null)
                        {
                            vip.deadline = readString(deadline, "date", "");
                        }
                        vip.surplus = readString(vipInfo, "surplus", "");
                        vip.channel = readString(vipInfo, "channel", "");
                        vip.autoRenew = readString(vipInfo, "autoRenew", "");
                    }
                    response.vip = vip;
                    return response;
                }
            }
            return response;
        }
        catch (Exception e)
        {
            // Any exception during parsing is logged and turned into null, so callers cannot tell
            // it apart from the missing "login_userinfo" case.
            e.printStackTrace();
            return null;
        }
    }
}
