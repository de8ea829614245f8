// Stand-in for WeChat's settings page (SettingsUI): it shows its VASCommonFragment's view each time it starts.
package com.tencent.mm.plugin.setting.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.ui.vas.VASCommonFragment;

import de.robv.android.xposed.XposedBridge;

public class SettingsUI extends Activity {
    private VASCommonFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new VASCommonFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            View view = (View) XposedBridge.callHooked(VASCommonFragment.class.getDeclaredMethod("onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class),
                    fragment, getLayoutInflater(), null, null);
            setContentView(view);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }
}
