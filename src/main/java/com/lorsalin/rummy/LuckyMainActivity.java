/*
 * Registers itself in AppConfig when created, and passes both the launching intent and every later
 * intent to AppConfig.handleDeepLink, so a link that arrives while the screen is alive is handled
 * too.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The screen that the Cocos game draws into; the engine itself is not part of this project.
public class LuckyMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.mainActivity = this;
        AppConfig.handleDeepLink(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppConfig.handleDeepLink(intent);
    }
}
