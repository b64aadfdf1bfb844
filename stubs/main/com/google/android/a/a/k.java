// Stand-in for the licensing library's checker callback (obfuscated name as the app calls it).
package com.google.android.a.a;

public interface k {
    // licensed
    void a(int reason);

    // not licensed; 291 = retry
    void b(int reason);

    void c(int errorCode);
}
