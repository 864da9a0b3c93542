/*
 * Holds process-wide static state shared across the app: the application, executor and main
 * activity references, two tag strings, a fixed app id, and the query string of the last deep
 * link. deepLinkQuery stays empty until handleDeepLink is called with an Intent that carries a
 * URI.
 */
package com.lorsalin.rummy;

import android.content.Intent;
import android.net.Uri;

import java.util.concurrent.ExecutorService;

public abstract class AppConfig {
    public static String sourceTag = "";
    public static String campaignTag = "";
    // DeepLink
    public static String deepLinkQuery = "";

    public static LuckyApplication application;
    public static ExecutorService executor;
    public static LuckyMainActivity mainActivity;

    public static String appId = "2000701";

    public static String getAppId() {
        return appId;
    }

    public static void handleDeepLink(Intent intent) {
        try {
            if (intent == null) {
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (scheme == null || host == null) {
                return;
            }
            String value = uri.toString();
            // Without a query part the query is empty.
            int index = value.indexOf('?');
            deepLinkQuery = index < 0 ? "" : value.substring(index + 1);
            Logger.log("initLuckyDeepLinkApp:" + deepLinkQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
