// Stand-in for the licensing library's obfuscator of cached licence responses; the stand-in caches nothing.
package com.google.android.a.a;

public class a_2 {
    public a_2(byte[] salt, String packageName, String deviceId) {
    }
}
