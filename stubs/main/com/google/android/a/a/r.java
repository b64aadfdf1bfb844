// Stand-in for the licensing library's server-managed policy; the stand-in keeps no licence state.
package com.google.android.a.a;

import android.content.Context;

public class r {
    public r(Context context, a_2 obfuscator) {
    }
}
