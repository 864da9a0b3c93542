/*
 * Drives the app by hand from the command line instead of asserting anything. It launches the main
 * screen, with a deep link if the link property is set, and prints the query AppConfig kept. It
 * then opens LuckyWbActivity with the url, title and color properties and prints what the web view
 * loaded and the header text.
 */
package com.lorsalin.rummy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.master.rummy.online701.R$id;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric, its Android host here (see README):
// mvn -q test -Dtest=AppHost -Dlink=rummy://open?room=7 -Durl=https://example.com -Dtitle=Wallet -Dcolor=#336699
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        String link = System.getProperty("link");
        Intent launch = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Robolectric.buildActivity(LuckyMainActivity.class, launch).setup();
        System.out.println("deepLinkQuery: " + AppConfig.deepLinkQuery);

        AppConfig.mainActivity.startActivity(new Intent(AppConfig.mainActivity, LuckyWbActivity.class)
                .putExtra("data", System.getProperty("url", "https://example.com/"))
                .putExtra("title", System.getProperty("title", ""))
                .putExtra("color", System.getProperty("color", "")));
        // Robolectric does not carry out startActivity but only records the intent, so the intent
        // is taken back here and used to build the web screen by hand.
        Intent opened = shadowOf(AppConfig.mainActivity).getNextStartedActivity();
        LuckyWbActivity web = Robolectric.buildActivity(LuckyWbActivity.class, opened).setup().get();
        System.out.println("loaded: " + shadowOf((WebView) web.findViewById(R$id.web)).getLastLoadedUrl());
        System.out.println("title: " + ((TextView) web.findViewById(R$id.textView2)).getText());
    }
}
