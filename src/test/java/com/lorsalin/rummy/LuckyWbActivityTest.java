/*
 * Tests the in-app web screen under Robolectric. It pulls the clients and JavaScript bridge that
 * the activity installed out of the shadow web view and calls them as WebView or the page would.
 * Each test opens a fresh activity and checks the intents, dialogs, views or callback values that
 * result.
 */
package com.lorsalin.rummy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.master.rummy.online701.R$id;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LuckyWbActivityTest {

    /**
     * A null title leaves the extra out entirely; setup runs the full create, start and resume
     * sequence, so the page load has already been requested when the test looks.
     */
    private static LuckyWbActivity open(String title) {
        Intent intent = new Intent().putExtra("data", "https://example.com/pay").putExtra("color", "#336699");
        if (title != null) {
            intent.putExtra("title", title);
        }
        return Robolectric.buildActivity(LuckyWbActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R$id.web));
    }

    // Calls the page's JavaScript interface "share" as the web view does.
    private static Object callPage(Activity activity, String name, Object... args) throws Exception {
        // Matches on the name alone and calls the first public method found; setAccessible lets
        // the call through even when the bridge's class is not public.
        Object bridge = web(activity).getJavascriptInterface("share");
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void opensThePageWithTitleColourProgressAndCookies() {
        // Cookies are switched off first, so the later check proves that opening the screen turns
        // them on.
        CookieManager.getInstance().setAcceptCookie(false);
        LuckyWbActivity activity = open("Wallet");
        ShadowWebView web = web(activity);
        assertEquals("https://example.com/pay", web.getLastLoadedUrl());
        assertTrue(((WebView) activity.findViewById(R$id.web)).getSettings().getJavaScriptEnabled());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertEquals("Wallet", ((TextView) activity.findViewById(R$id.textView2)).getText().toString());
        assertEquals(Color.parseColor("#336699"),
                ((ColorDrawable) activity.findViewById(R$id.header_root).getBackground()).getColor());

        ProgressBar progressBar = activity.findViewById(R$id.progressBar);
        WebChromeClient chrome = web.getWebChromeClient();
        // Below 100 the bar is shown with that value; at 100 it is hidden with GONE.
        chrome.onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        assertEquals(40, progressBar.getProgress());
        chrome.onProgressChanged(null, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        assertFalse(open(null).isFinishing());
    }

    @Test
    public void closeButtonPageExitAndAppLinkFinish() throws Exception {
        LuckyWbActivity byButton = open("t");
        byButton.findViewById(R$id.close_btn).performClick();
        assertTrue(byButton.isFinishing());

        LuckyWbActivity byPage = open("t");
        callPage(byPage, "exit");
        assertTrue(byPage.isFinishing());

        LuckyWbActivity byLink = open("t");
        web(byLink).getWebViewClient().shouldOverrideUrlLoading(null, "india_objc://close");
        assertTrue(byLink.isFinishing());
    }

    @Test
    public void webLinksStayAndOtherSchemesGoOut() {
        LuckyWbActivity activity = open("t");
        WebViewClient client = web(activity).getWebViewClient();
        // For an http link the client is expected to load it into the given web view itself and
        // return false, starting no outside activity.
        assertFalse(client.shouldOverrideUrlLoading(activity.findViewById(R$id.web), "http://example.com/next"));
        assertEquals("http://example.com/next", web(activity).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Any other scheme, here a UPI payment link, returns true and is handed out as a VIEW
        // intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(null, "upi://pay?pa=x"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("upi://pay?pa=x"), out.getData());
    }

    @Test
    public void certificateErrorAsksContinueCancelOrBack() {
        LuckyWbActivity activity = open("t");
        WebViewClient client = web(activity).getWebViewClient();
        final List<String> answers = new ArrayList<>();
        // Each answer is recorded: the positive button must proceed, the negative button must
        // cancel, and Back on the third prompt must cancel too.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        client.onReceivedSslError(null, handler, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Button clicks reach their listener through a message on the main looper, so the looper
        // is idled before the next prompt opens.
        shadowOf(Looper.getMainLooper()).idle();
        client.onReceivedSslError(null, handler, null);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        client.onReceivedSslError(null, handler, null);
        // Only a key-up event is sent, straight to the dialog, and it must still count as a
        // cancel.
        ShadowAlertDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(Arrays.asList("proceed", "cancel", "cancel"), answers);
    }

    @Test
    public void fileInputPicksOneImageOrNone() {
        LuckyWbActivity activity = open("t");
        final List<Uri[]> received = new ArrayList<>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                received.add(value);
            }
        };
        Uri picked = Uri.parse("content://media/images/5");
        // One callback serves a picked image and then a cancelled pick, so received gets one entry
        // per round, in that order.
        for (int resultCode : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            assertTrue(web(activity).getWebChromeClient().onShowFileChooser(null, callback, null));
            // peek reads the chooser without consuming it and get then removes it, so each round
            // sees only its own request, sent with request code 2.
            Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
            assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
            // The chooser wraps the GET_CONTENT intent in EXTRA_INTENT; with null chooser params
            // it still asks for images only.
            Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            assertEquals("image/*", pick.getType());
            // Both results carry the same data URI; the checks below expect that URI for OK, and
            // an empty array rather than null for CANCELED.
            shadowOf(activity).receiveResult(chooser, resultCode, new Intent().setData(picked));
        }
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertArrayEquals(new Uri[]{}, received.get(1));
    }

    private static Intent sharedIntent(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareWithoutTargetSendsPlainText() throws Exception {
        LuckyWbActivity activity = open("t");
        // The bridge takes the target package, text, image path, chooser title and a JSON list of
        // further image paths; with no target and no images it sends plain text to any app and
        // returns 0.
        assertEquals(0, callPage(activity, "shareWeb", "", "Play with me", "", "Invite", ""));
        Intent chooser = shadowOf(activity).peekNextStartedActivity();
        assertEquals("Invite", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getPackage());
    }

    @Test
    public void shareToInstalledAppSendsExistingImagesOnly() throws Exception {
        LuckyWbActivity activity = open("t");
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.example.chat";
        // The target must be known to the package manager; otherwise the share returns 1, as the
        // last test shows.
        shadowOf(activity.getPackageManager()).installPackage(chat);
        File mainImage = new File(activity.getFilesDir(), "mainImage.png");
        File shot = new File(activity.getFilesDir(), "shot.png");
        // Each image gets one byte so that it exists with a nonzero size; missing.png is never
        // created.
        for (File file : new File[]{mainImage, shot}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
        }

        // The main image is a path relative to the files folder and the extra one is absolute; the
        // missing entry must be dropped, leaving the main image first and the shot second in a
        // multi-send.
        assertEquals(0, callPage(activity, "shareWeb", "com.example.chat", "Join", "mainImage.png", "Invite",
                "[\"" + shot.getAbsolutePath() + "\", \"missing.png\"]"));
        Intent send = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("com.example.chat", send.getPackage());
        assertEquals("Join", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList(Uri.fromFile(mainImage), Uri.fromFile(shot)),
                send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // With an empty extra list, the same call falls back to a single send carrying only the
        // main image.
        assertEquals(0, callPage(activity, "shareWeb", "com.example.chat", "Join", "mainImage.png", "Invite", ""));
        send = sharedIntent(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(mainImage), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * An uninstalled target yields 1 and nothing is started, not even the chooser.
     */
    @Test
    public void shareToMissingAppReturnsOneAndStartsNothing() throws Exception {
        LuckyWbActivity activity = open("t");
        assertEquals(1, callPage(activity, "shareWeb", "com.example.absent", "Join", "mainImage.png", "Invite", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
