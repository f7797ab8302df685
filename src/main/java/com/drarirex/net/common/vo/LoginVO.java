/*
 * Gson-filled session data that CacheUtils stores as JSON. Readers get defaults instead of nulls
 * for the token and the configs, but userFeatures may be null.
 */
package com.drarirex.net.common.vo;

import java.util.List;
import java.util.Map;

/** Session data from login: token, per-user configs (wxappId, disableAlipay, app_download_url) and features. */
public class LoginVO {
    private String token;
    private Map<String, String> configs;
    private List<UserFeatureVO> userFeatures;

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getConfig(String key, String def) {
        String v = configs == null ? null : configs.get(key);
        return v == null ? def : v;
    }

    public boolean getConfigBoolean(String key, boolean def) {
        String v = getConfig(key, null);
        // Unlike CacheUtils.getConfigBoolean, an empty value here does not give def but parses as
        // false.
        return v == null ? def : Boolean.parseBoolean(v);
    }

    public List<UserFeatureVO> getUserFeatures() {
        return userFeatures;
    }

    public void setUserFeatures(List<UserFeatureVO> userFeatures) {
        this.userFeatures = userFeatures;
    }
}
