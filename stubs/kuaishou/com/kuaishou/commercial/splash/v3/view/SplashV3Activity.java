// Stand-in for Kuaishou's splash-ad screen (com.kuaishou.commercial.splash.v3.view.SplashV3Activity): shows the ad, then closes.
package com.kuaishou.commercial.splash.v3.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SplashV3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView ad = new TextView(this);
        ad.setText("开屏广告");
        setContentView(ad);
        ad.postDelayed(this::finish, 3000);
    }
}
