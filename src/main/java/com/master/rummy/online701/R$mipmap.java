/*
 * Holds the launcher icon's mipmap resource id as an integer.
 */
package com.master.rummy.online701;

public final class R$mipmap {
    public static int ic_launcher=0x7f0e0000;

    private R$mipmap() {
    }
}
