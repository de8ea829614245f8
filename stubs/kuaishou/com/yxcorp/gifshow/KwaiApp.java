// Stand-in for Kuaishou's Application (com.smile.gifmaker's com.yxcorp.gifshow.KwaiApp): the app the module is loaded into.
package com.yxcorp.gifshow;

import android.app.Application;

public class KwaiApp extends Application {
}
