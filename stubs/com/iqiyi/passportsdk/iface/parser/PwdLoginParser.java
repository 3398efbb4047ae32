// Stand-in for the login SDK's PwdLoginParser, which no registry serves: only the members the
// parser calls, reading values through org.json.
package com.iqiyi.passportsdk.iface.parser;

import com.iqiyi.passportsdk.model.UserInfo;

import org.json.JSONObject;

public abstract class PwdLoginParser
{
    public PwdLoginParser(int type) {
    }

    public abstract UserInfo.LoginResponse parse(JSONObject json);

    // A null object or a missing key gives the default.
    protected String readString(JSONObject obj, String key) {
        return readString(obj, key, null);
    }

    protected String readString(JSONObject obj, String key, String def) {
        return obj == null ? def : obj.optString(key, def);
    }

    protected JSONObject readObj(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONObject(key);
    }

    protected boolean readBoolean(JSONObject obj, String key, boolean def) {
        return obj == null ? def : obj.optBoolean(key, def);
    }

    protected int readInt(JSONObject obj, String key) {
        return readInt(obj, key, 0);
    }

    protected int readInt(JSONObject obj, String key, int def) {
        return obj == null ? def : obj.optInt(key, def);
    }
}
