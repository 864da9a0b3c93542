/*
 * Integer ids for theme and style resources, including app themes and transparent full-screen
 * variants; the private constructor keeps the class from being instantiated.
 */
package com.master.rummy.online701;

public final class R$style {
    public static int AppTheme=0x7f120009;
    public static int AppTheme_AppBarOverlay=0x7f12000a;
    public static int AppTheme_NoActionBar=0x7f12000b;
    public static int AppTheme_PopupOverlay=0x7f12000c;
    public static int TransparentFullScreenTheme=0x7f1202ee;
    public static int TransparentTheme=0x7f1202ef;

    private R$style() {
    }
}
