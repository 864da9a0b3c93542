// Stand-in for the Cocos engine's com.cocos.lib.Utils, which no registry here serves.
// The engine hides the navigation bar of its game screen; without the engine there is nothing to hide.
package com.cocos.lib;

public class Utils {
    /**
     * Empty, so calling it changes nothing here, unlike the engine's version.
     */
    public static void hideVirtualButton() {
    }
}
