/*
 * Keeps the session as JSON text in SharedPreferences and re-reads and re-parses it through
 * GsonUtil on every getter call, with nothing held in memory here. isLogin, canUse and isPay all
 * derive their answers from that parsed login data and the configs map. An object from
 * getLoginData is a fresh copy, so edits to it take effect only once it is passed to setLoginData.
 */
package com.drarirex.net;

import android.text.TextUtils;

import com.drarirex.net.common.vo.LoginVO;
import com.drarirex.net.common.vo.UserFeatureVO;
import com.drarirex.net.constants.FeatureEnum;
import com.drarirex.net.constants.SysConfigEnum;
import com.drarirex.net.util.GsonUtil;
import com.drarirex.net.util.SharePreferenceUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Session (login data, credentials), the server's configs and the paywall rules, kept in SharedPreferences. */
public class CacheUtils {
    private static final String LOGIN_DATA = "net_login_data", USER_NAME = "net_user_name", PASSWORD = "net_password", CONFIGS = "net_configs";

    public static class UserPassword {
        private final String userName, password;

        UserPassword(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }

    /**
     * A missing key reads as an empty string, which GsonUtil.fromJson turns into null.
     */
    private static String getString(String key) {
        return SharePreferenceUtils.prefs().getString(key, "");
    }

    /**
     * LoginVO.getToken maps a null token to an empty one, so an unset token also counts as logged
     * out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getLoginData().getToken());
    }

    /**
     * The saved credentials go too, so LoginInterface.login returns false until new ones are
     * stored; the configs map is kept.
     */
    public static void exitLogin() {
        SharePreferenceUtils.prefs().edit().remove(LOGIN_DATA).remove(USER_NAME).remove(PASSWORD).apply();
    }

    /** The paywall applies: pay mode is on (on when the server sent no value) and the user is no VIP. */
    public static boolean isPay() {
        return getConfigBoolean(SysConfigEnum.PAY_MODE.getKey(), true) && !canUse(FeatureEnum.MAP_VR);
    }

    /** The logged-in user holds the feature, unexpired and with amount left where limited. */
    public static boolean canUse(FeatureEnum feature) {
        // No session or no feature list means no feature; each getLoginData call here parses the
        // stored JSON again.
        if (!isLogin() || getLoginData().getUserFeatures() == null) return false;
        for (UserFeatureVO f : getLoginData().getUserFeatures()) {
            if (f != null && f.canUse(feature)) return true;
        }
        return false;
    }

    public static LoginVO getLoginData() {
        // With nothing stored, a blank LoginVO comes back instead of null, so callers can chain
        // getToken without a check.
        LoginVO vo = GsonUtil.fromJson(getString(LOGIN_DATA), LoginVO.class);
        return vo == null ? new LoginVO() : vo;
    }

    public static void setLoginData(LoginVO vo) {
        SharePreferenceUtils.put(LOGIN_DATA, vo == null ? null : GsonUtil.toJson(vo));
    }

    public static UserPassword getUserPassword() {
        return new UserPassword(getString(USER_NAME), getString(PASSWORD));
    }

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.prefs().edit().putString(USER_NAME, userName).putString(PASSWORD, password).apply();
    }

    public static void setConfigs(Map<String, String> configs) {
        // A null map leaves the earlier configs in place rather than erasing them.
        if (configs != null) SharePreferenceUtils.put(CONFIGS, GsonUtil.toJson(configs));
    }

    public static String getConfig(String key, String def) {
        Map<String, String> configs = GsonUtil.fromJson(getString(CONFIGS), new TypeToken<Map<String, String>>() {
        }.getType());
        String v = configs == null ? null : configs.get(key);
        return v == null ? def : v;
    }

    public static String getConfig(SysConfigEnum key) {
        return getConfig(key.getKey(), "");
    }

    public static int getConfigInt(SysConfigEnum key) {
        try {
            // A stored " 12 " gives 12; a missing key reads as "" and, like any other non-number,
            // gives 0.
            return Integer.parseInt(getConfig(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getConfigBoolean(String key, boolean def) {
        String v = getConfig(key, null);
        // Missing or empty gives def; parseBoolean ignores case, so "TRUE" is true and text such
        // as "1" is false.
        return TextUtils.isEmpty(v) ? def : Boolean.parseBoolean(v.trim());
    }
}
