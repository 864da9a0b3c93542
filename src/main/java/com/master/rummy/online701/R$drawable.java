/*
 * Holds the drawable id for the close image as an integer.
 */
package com.master.rummy.online701;

public final class R$drawable {
    public static int close=0x7f070081;

    private R$drawable() {
    }
}
