/*
 * Holds the layout id that LuckyWbActivity passes to setContentView.
 */
package com.master.rummy.online701;

public final class R$layout {
    public static int luckyweblayout=0x7f0c0034;

    private R$layout() {
    }
}
