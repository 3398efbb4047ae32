// Stand-in for the login SDK's UserInfo, which no registry serves: only the members the parser
// sets, and the uid a caller reads back.
package com.iqiyi.passportsdk.model;

public class UserInfo
{
    public static class LoginResponse
    {
        public String code, msg, token, newdevice_phone, newdevice_area_code, master_device;
        public boolean newDeviceBindPhone, need_up_msg, recommend_qrcode;
        public int isNeedCode, insecure_account;
        public String cookie_qencry, uname, privilege_content, choose_content, accept_notice, bind_type;
        public String phone, area_code, email, icon, accountType, edu, birthday, self_intro, gender;
        public String province, city, real_name, work, activated;
        public Vip vip;
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }

    public static class Vip
    {
        public String code, level, status, pay_type, name, v_type, type, deadline, surplus, channel, autoRenew;
    }
}
