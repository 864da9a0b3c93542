/*
 * Holds one dimension resource id, fab_margin, as an integer.
 */
package com.master.rummy.online701;

public final class R$dimen {
    public static int fab_margin=0x7f0600a2;

    private R$dimen() {
    }
}
