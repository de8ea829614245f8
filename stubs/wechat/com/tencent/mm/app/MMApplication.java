// Stand-in for WeChat's Application class: the host app the module's start class is loaded into.
package com.tencent.mm.app;

import android.app.Application;
import android.content.Context;

public class MMApplication extends Application {
    public static MMApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public ClassLoader getClassLoader() {
        return MMApplication.class.getClassLoader();
    }

    @Override
    public String getPackageName() {
        return "com.tencent.mm";
    }
}
