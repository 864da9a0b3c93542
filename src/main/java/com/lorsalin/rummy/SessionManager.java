/*
 * Keeps one lazily created instance behind a synchronized getter; its init switches on cookie
 * acceptance in the process-wide CookieManager that every web view shares.
 */
package com.lorsalin.rummy;

import android.content.Context;
import android.webkit.CookieManager;

public class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    // Lets the web views keep the page's session.
    public void init() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
