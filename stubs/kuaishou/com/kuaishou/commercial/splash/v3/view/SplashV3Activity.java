// Stand-in for Kuaishou's splash-ad screen (com.kuaishou.commercial.splash.v3.view.SplashV3Activity).
package com.kuaishou.commercial.splash.v3.view;

import android.app.Activity;
import android.os.Bundle;

public class SplashV3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
