// Stand-in for a RevMob popup ad; none is ever loaded, so showing it does nothing.
package com.revmob.a.d;

public class a_2 {
    // show
    public void a() {
    }
}
