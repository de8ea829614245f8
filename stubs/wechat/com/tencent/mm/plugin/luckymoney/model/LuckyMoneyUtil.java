// Stand-in for WeChat's LuckyMoneyUtil: the head image address and display name of contacts and of the account.
package com.tencent.mm.plugin.luckymoney.model;

import android.util.Log;

import com.tencent.mm.model.ConfigStorageLogic;
import com.tencent.mm.storage.ContactStorage;

public class LuckyMoneyUtil {

    public static String getHeadImgUrl(String username) {
        try {
            return ContactStorage.get(username)[1];
        } catch (RuntimeException e) {
            Log.e("MicroMsg.LuckyMoneyUtil", String.format("exception:%s", e.getMessage()));
            throw e;
        }
    }

    public static String getDisplayName(String username) {
        return ContactStorage.get(username)[0];
    }

    public static String getSelfHeadImgUrl() {
        return getHeadImgUrl(ConfigStorageLogic.getUsernameFromUserInfo());
    }

    /** Real-name verification errors of a red packet: logged, and handled when the code is known. */
    public static boolean dealWithRealNameVerifyErr(int errCode) {
        Log.i("MicroMsg.LuckyMoneyUtil", "dealWithRealNameVerifyErr call");
        return errCode == 416;
    }
}
