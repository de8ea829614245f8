/*
 * Builds a fixed table of ad providers, keyed by names decoded from one short array when the class
 * loads, and hands that table to a handler when the plugin opens. The static block assigns the
 * array first, because every key is decoded through shortsOf. Open passes the shared map, together
 * with an AdOpenAction, to another class. register sends a single provider through runRegister to
 * appendShare, which builds a preference key from a prefix, an infix and the code name, and passes
 * the provider on only when that switch reads true.
 */
package Hook.JiuWu.Xp.plugin.ForTheAds;

import Hook.JiuWu.Xp.plugin.AppMods.WeiXin.tools.WeiXinTools;
import Hook.JiuWu.Xp.plugin.PluginStart;
import Hook.JiuWu.Xp.tools.XShare;
import Hook.JiuWu.Xp.ui.Menu.MenuItemTwo;
import Hook.JiuWu.Xp.ui.plugin.ui.adapter.AdMapHelper;
import Hook.JiuWu.Xp.ui.plugin.ui.fragment.FragmentThree;

import android.graphics._u6dfu6dfu6dfu6e5;

import callbacks.AdOpenAction;

import cipher.CharDecoder;

import codec.KeyDecoder;

import com.google.android.material.textview._u6dfu6e2u6e2u6e3u6e8;

import decrypt.TextDecrypter;

import infix.KeyInfix;

import java.util.HashMap;

import plain.PlainTextDecoder;

import prefix.KeyPrefix;

import prefs.SharePrefs;

import reveal.StringRevealer;

import shorts.ShortTextDecoder;

import switches.ShareSwitch;

import unmask.MaskDecoder;

import xor.XorDecoder;

public class AdStart implements PluginStart {
    /**
     * Assigned once at the end of the static block; buildAds returns this same instance, so a
     * change made through it is seen by every caller.
     */
    private static final HashMap<String, Ad> Ads;

    /**
     * Packed source for every map key; each decoder reads a slice of it given by a start offset
     * and a length.
     */
    private static final short[] encodedShorts;

    @Override
    public void Open() {
        _u6dfu6e2u6e2u6e3u6e8._ۣۡۤۥ(buildAds(), new AdOpenAction());
    }

    static {
        // Must be set before the puts below, since each put reads this array through shortsOf.
        encodedShorts = new short[]{1398, 1363, 1384, 1397, 1366, 1374, 1363, 1346, 2674, 2647, 2668, 2676, 2652,
                2652, 2644, 2655, 2646, 490, 463, 500, 480, 478, 458, 450, 504, 451, 452, 478, 1364, 1393,
                1354, 1368, 1367, 1383, 1404, 1393, 1394, 1392, 1645, 1608, 1651, 1633, 1605, 1633, 1609,
                1602, 1611, 1844, 1809, 1834, 1829, 1812, 1819, 1810, 1817, 1808, 2527, 2554, 2497, 2509,
                2551, 2553, 2515, 2545, 2556, 1645, 1608, 1651, 1656, 1609, 1602, 1615, 1609, 1602, 1624,
                765, 728, 739, 745, 721, 729, 722, 731, 2577, 2612, 2575, 2568, 2617, 2609, 2623, 2621,
                2617};
        // Keys are decoded from encodedShorts by offset, length and key.
        HashMap<String, Ad> Ads1 = null;
        Ads1 = new HashMap<>();
        Pangle pangle = null;
        pangle = new Pangle();
        MBridge mBridge = null;
        mBridge = new MBridge();
        // Objects are created ahead of some puts but enter the map only at their own put, so
        // creation order does not decide which key a provider gets.
        AdMapHelper.put(Ads1, TextDecrypter.decrypt(shortsOf(),47,9,1909),pangle);
        Xiaomi xiaomi = null;
        xiaomi = new Xiaomi();
        Google google = null;
        google = new Google();
        MiMeng miMeng = null;
        miMeng = new MiMeng();
        AdMapHelper.put(Ads1,_u6dfu6e2u6e2u6e3u6e8._ۡۧۦۥ(shortsOf(),75,8,700),new Umeng());
        Tencent tencent = null;
        tencent = new Tencent();
        AdMapHelper.put(Ads1,PlainTextDecoder.decode(shortsOf(),38,9,1580),miMeng);
        AdMapHelper.put(Ads1,XorDecoder.decode(shortsOf(),65,10,1580),tencent);
        AdMapHelper.put(Ads1,MenuItemTwo.decode(shortsOf(),0,8,1335),new Baidu());
        SigMob sigMob = null;
        sigMob = new SigMob();
        AdMapHelper.put(Ads1,ShortTextDecoder.decode(shortsOf(),17,11,427),new KuaiShou());
        AdMapHelper.put(Ads1,StringRevealer.reveal(shortsOf(),56,9,2462),sigMob);
        AdMapHelper.put(Ads1,MaskDecoder.decode(shortsOf(),83,9,2640),xiaomi);
        AdMapHelper.put(Ads1,CharDecoder.decode(shortsOf(),28,10,1301),mBridge);
        AdMapHelper.put(Ads1,KeyDecoder.decode(shortsOf(),8,9,2611),google);
        // Published to the static field only after all puts, so the field never holds a partly
        // filled map.
        Ads = Ads1;
    }

    public static void register(String codeName, Ad provider) {
        runRegister(codeName, provider);
    }

    // Starts the ad only when its switch in XShare is on (default on).
    private static void appendShare(String codeName, Ad provider) {
        XShare xShare = SharePrefs.getShare();
        StringBuilder stringBuilder = new StringBuilder();
        WeiXinTools.append(stringBuilder, KeyPrefix.get());
        WeiXinTools.append(stringBuilder, KeyInfix.get());
        WeiXinTools.append(stringBuilder, codeName);
        // A missing setting counts as on, because true is passed as the default.
        if (ShareSwitch.isOn(xShare, _u6dfu6dfu6dfu6e5._ۨۦ۠ۨ(stringBuilder), true)) {
            FragmentThree.apply(provider);
        }
    }

    /**
     * Raw HashMap type, so callers get unchecked entries.
     */
    public static HashMap buildAds() {
        return Ads;
    }

    public static short[] shortsOf() {
        return encodedShorts;
    }

    /**
     * Casts without checks: a code name that is not a String, or a provider that is not an Ad,
     * throws ClassCastException here.
     */
    public static void runRegister(Object Ads, Object Provide) {
        appendShare((String) Ads, (Ad) Provide);
    }
}
