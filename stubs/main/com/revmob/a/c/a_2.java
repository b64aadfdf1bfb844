// Stand-in for a RevMob fullscreen or video ad; none is ever loaded, so showing it does nothing.
package com.revmob.a.c;

public class a_2 {
    // show
    public void a() {
    }
}
