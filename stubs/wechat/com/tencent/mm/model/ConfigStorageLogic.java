// Stand-in for WeChat's ConfigStorageLogic: the logged-in account's user info (config id 2: username, 4: nickname).
package com.tencent.mm.model;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ConfigStorageLogic {
    private static final Map<Integer, String> userInfo = new HashMap<>();

    /** Login stores the account's user info. */
    public static void setUserInfo(String username, String nickname) {
        userInfo.put(2, username);
        userInfo.put(4, nickname);
    }

    private static Map<Integer, String> storage() {
        if (userInfo.isEmpty()) {
            Log.w("MicroMsg.ConfigStorageLogic", "mmcore has not ready");
            throw new IllegalStateException("mmcore has not ready");
        }
        return userInfo;
    }

    public static String getUsernameFromUserInfo() {
        return storage().get(2);
    }

    public static String getNickNameFromUserInfo() {
        return storage().get(4);
    }
}
