// Stand-in for the licensing library's checker and its licence server: the server always refuses (not licensed).
package com.google.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {
    public static final int NOT_LICENSED = 561;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public i(Context context, r policy, String publicKey) {
    }

    // checks the licence; the answer comes on the main thread
    public void a(final k callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.b(NOT_LICENSED);
            }
        });
    }

    // onDestroy: no answer after this
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }
}
