/*
 * Maps color resource names to integer ids; the private constructor keeps the class from being
 * instantiated.
 */
package com.master.rummy.online701;

public final class R$color {
    public static int colorAccent=0x7f050033;
    public static int colorPrimary=0x7f050034;
    public static int colorPrimaryDark=0x7f050035;

    private R$color() {
    }
}
