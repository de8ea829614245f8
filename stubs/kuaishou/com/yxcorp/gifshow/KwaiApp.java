// Stand-in for Kuaishou's Application (com.smile.gifmaker's com.yxcorp.gifshow.KwaiApp): the app the module is loaded into.
package com.yxcorp.gifshow;

import android.app.Application;

public class KwaiApp extends Application {

    @Override
    public ClassLoader getClassLoader() {
        return KwaiApp.class.getClassLoader();
    }

    @Override
    public String getPackageName() {
        return "com.smile.gifmaker";
    }
}
