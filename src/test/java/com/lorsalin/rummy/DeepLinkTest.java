/*
 * Checks under Robolectric that starting the main screen registers the application and the
 * activity in AppConfig and stores a link's query, and how later intents change that stored value.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Test
    public void startKeepsTheLinkAndANewIntentReplacesIt() {
        ActivityController<LuckyMainActivity> controller =
                Robolectric.buildActivity(LuckyMainActivity.class, link("rummy://open?room=7&seat=2")).setup();
        assertSame(RuntimeEnvironment.getApplication(), AppConfig.application);
        assertSame(controller.get(), AppConfig.mainActivity);
        assertEquals("room=7&seat=2", AppConfig.deepLinkQuery);

        // A link without a query resets the stored value to an empty string instead of keeping the
        // old one.
        controller.newIntent(link("rummy://lobby"));
        assertEquals("", AppConfig.deepLinkQuery);

        controller.newIntent(link("rummy://open?seat=3"));
        // An intent with no data leaves the last query untouched; only intents that carry a URI
        // change it.
        controller.newIntent(new Intent(Intent.ACTION_MAIN));
        assertEquals("seat=3", AppConfig.deepLinkQuery);
    }
}
