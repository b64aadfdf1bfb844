// Stand-in for the RevMob session: it starts, but no ad ever arrives (each load reports "no ad").
package com.revmob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class a_2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    // starts a session for appId; the listener hears of it on the main thread
    public static a_2 a(Activity activity, final b_2 listener, final String appId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    listener.a("no app id");
                } else {
                    listener.a();
                }
            }
        });
        return new a_2();
    }

    private static void noAd(final b_2 listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.b("no ad");
            }
        });
    }

    // video ad
    public com.revmob.a.c.a_2 b(Activity activity, b_2 listener) {
        noAd(listener);
        return new com.revmob.a.c.a_2();
    }

    // fullscreen ad
    public com.revmob.a.c.a_2 a(Activity activity, b_2 listener) {
        noAd(listener);
        return new com.revmob.a.c.a_2();
    }

    // popup ad
    public com.revmob.a.d.a_2 c(Activity activity, b_2 listener) {
        noAd(listener);
        return new com.revmob.a.d.a_2();
    }

    // whether a video is loaded and ready to show: never
    public boolean a() {
        return false;
    }
}
