// Stand-in for Firebase crash reporting: reports go to the log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {

    public static void report(Throwable throwable) {
        // This only logs; the library uploads the report.
        Log.e("FirebaseCrash", "non-fatal report", throwable);
    }
}
