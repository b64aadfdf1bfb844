// Stand-in for the RevMob ads listener (obfuscated name as the app calls it); every callback is a no-op by default.
package com.revmob;

public abstract class b_2 {
    // session started
    public void a() {
    }

    // session not started
    public void a(String message) {
    }

    // no ad received
    public void b(String message) {
    }

    // ad received
    public void b() {
    }

    // video loaded
    public void f() {
    }
}
