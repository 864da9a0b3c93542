/*
 * Shows a full-screen, portrait web page whose URL, header color and title come from the starting
 * intent's "data", "color" and "title" extras. onCreate sets up the WebView with JavaScript and
 * storage enabled. It attaches a Chrome client for progress and file choosing and a view client
 * for certificate errors and link routing, then exposes a ShareBridge to page scripts as "share".
 * Scripts reach shareContent through that bridge, and image picks flow from onShowFileChooser
 * through openImageChooser to onActivityResult, which answers the stored callback.
 */
package com.lorsalin.rummy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cocos.lib.Utils;
import com.master.rummy.online701.R$id;
import com.master.rummy.online701.R$layout;

import java.util.ArrayList;

import org.json.JSONArray;

public class LuckyWbActivity extends Activity {

    /**
     * Holds this instance so the anonymous clients and the inner bridge can reach the activity
     * without a qualified this.
     */
    public final LuckyWbActivity activity = this;
    public ValueCallback fileUploadCallback;
    /**
     * Pending WebView file-chooser callback; set by openImageChooser and cleared once
     * onActivityResult has answered it.
     */
    public ValueCallback imageChooserCallback;
    /**
     * With no target package it shares only text and title and returns early, ignoring any images.
     * With a package, a JSON array in images yields several streams, otherwise mainImage alone is
     * attached; then the target and title are set and the share starts. An empty title becomes
     * "Share App".
     */
    private void shareContent(String title, String packageName, String text, String mainImage, String images) {

        Share.ShareBuilder shareBuilder = new Share.ShareBuilder(this);
        if (TextUtils.isEmpty(title)) {
            title = "Share App";
        }
        if (!TextUtils.isEmpty(packageName)) {
            shareBuilder.setType("text/plain");
            shareBuilder.setText(text);
        } else {
            shareBuilder.setType("text/plain");
            shareBuilder.setText(text);
            shareBuilder.setTitle(title);

            shareBuilder.build().share();
            return;
        }
        //分享图片
        if (!TextUtils.isEmpty(images)) {//多张图片分享
            ArrayList<Uri> uriList = null;
            try {
                // The resolved mainImage goes first, then each array entry in order, each kept
                // only if its file size is above zero. Example: mainImage m.png and images
                // ["a.png","b.png"], where b.png is empty or missing, gives [m, a]. An invalid
                // JSON string leaves uriList null.
                JSONArray imageList = new JSONArray(images);
                if (imageList.length() > 0) {
                    uriList = new ArrayList<>();
                    String mainImageUrl = FileUtils.resolvePath(this, mainImage);
                    if (FileUtils.getFileSize(mainImageUrl) > 0) {
                        uriList.add(Uri.parse(mainImageUrl));
                    }
                    for (int i = 0; i < imageList.length(); i++) {
                        String imageUrl = FileUtils.resolvePath(this, imageList.get(i).toString());
                        if (FileUtils.getFileSize(imageUrl) > 0) {
                            uriList.add(Uri.parse(imageUrl));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When no image passed the checks, fall back to mainImage as a single stream; this
            // path does not check its file size.
            if (uriList != null && uriList.size() > 0) {
                shareBuilder.setStreams(uriList);
            } else {
                if (!TextUtils.isEmpty(mainImage)) {
                    Uri imageUri = Uri.parse(FileUtils.resolvePath(this, mainImage));
                    shareBuilder.setStream(imageUri);
                }
            }
        } else {
            if (!TextUtils.isEmpty(mainImage)) {
                Uri imageUri = Uri.parse(FileUtils.resolvePath(this, mainImage));
                shareBuilder.setStream(imageUri);
            }
        }
        shareBuilder.setTarget(packageName, null);
        shareBuilder.setTitle(title);
        shareBuilder.build().share();
    }

    private void openImageChooser(ValueCallback uploadFile) {
        imageChooserCallback = uploadFile;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // result is null on cancel, on any non-OK result, or when no intent came back.
        Uri result = (intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
        switch (requestCode) {
            case 1: {
                if (fileUploadCallback != null) {
                    fileUploadCallback.onReceiveValue(result);
                    fileUploadCallback = null;
                }
            }
            break;
            // The callback gets a one-element array, or an empty one on cancel, so the page's
            // request is always answered. Clearing it afterwards keeps a later result from
            // answering it a second time.
            case 2:
                if (imageChooserCallback != null) {
                    if (result != null) {
                        imageChooserCallback.onReceiveValue(new Uri[]{result});
                    } else {
                        imageChooserCallback.onReceiveValue(new Uri[]{});
                    }
                    imageChooserCallback = null;
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.hideVirtualButton();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Immersive mode with the navigation bar hidden, plus a crossfade on rotation;
        // hideVirtualButton runs again in onResume.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        params.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
        getWindow().setAttributes(params);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏


        setContentView(R$layout.luckyweblayout);
        final ProgressBar progressBar = findViewById(R$id.progressBar);

        Button close_btn = findViewById(R$id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
        RelativeLayout header_root = findViewById(R$id.header_root);

        String colors = this.getIntent().getStringExtra("color");

        // colors must be a string Color.parseColor accepts, such as "#RRGGBB"; when it is absent
        // or empty the layout's own header color stays.
        if (colors != null && colors.length() > 0) {
            header_root.setBackgroundColor(Color.parseColor(colors));
        }

        String url = "";


        // Without a "data" extra, url stays empty and the WebView is asked to load an empty
        // string.
        if (getIntent() != null && getIntent().getStringExtra("data") != null) {

            url = getIntent().getStringExtra("data");

        }


        WebView mWebView = findViewById(R$id.web);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用web storage API
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        //启动数据库
        webSettings.setDatabaseEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //https http 兼容
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Loading starts here, before the Chrome and view clients below are attached.
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                try {
                    progressBar.postInvalidate();
                    // At 100 the bar hides; any lower value shows it at that value, so 40 shows a
                    // bar at 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the callback will be answered later;
                // fileChooserParams are ignored and the image chooser always opens.
                openImageChooser(valueCallback);
                return true;
            }

        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                           SslError error) {

                try {
                    // Asks the user: Continue calls proceed, while Cancel or releasing the back
                    // key calls cancel. No dialog is built for a destroyed activity, since it has
                    // no live window to show one in.
                    if (!activity.isDestroyed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("SSL certificate validation failed");
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.proceed();
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Only the key-up of back is handled, so one press cancels once;
                                // other keys return false and go to the dialog's default handling.
                                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                                    handler.cancel();
                                    dialog.dismiss();
                                    return true;
                                }
                                return false;
                            }
                        });
                        builder.create().show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug("web", "shouldOverrideUrlLoading: " + url);
                // http and https pages stay in this WebView, and the india_objc scheme closes the
                // activity. Any other scheme goes to the system through ACTION_VIEW; if no app
                // takes it, the exception is only printed. Returning true keeps the WebView from
                // loading that URL itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                } else if (url.startsWith("india_objc://")) {
                    finish();
                    return false;
                }
                //处理非http和https、https协议
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // A missing or empty "title" extra keeps the title text from the layout.
        try {

            TextView titleView = findViewById(R$id.textView2);
            String title = getIntent().getStringExtra("title");

            if (title != null && title.length() > 0) {
                titleView.setText(title);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加一个JavaScript接口
        mWebView.addJavascriptInterface(new ShareBridge(), "share");
        SessionManager.getInstance(this).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on each resume so the virtual buttons are hidden again when the activity comes
        // back to the foreground.
        Utils.hideVirtualButton();
    }

    private final class ShareBridge {

        /**
         * Returns 1 without sharing when a target package is named but PermissionUtils.isAvailable
         * reports false for it; otherwise it shares and returns 0. The script passes title fourth,
         * while shareContent takes it first.
         */
        @JavascriptInterface
        public int shareWeb(String packageName, String text, String mainImage, String title, String images) {
            if (!TextUtils.isEmpty(packageName)) {
                if (!PermissionUtils.isAvailable(activity, packageName)) {
                    return 1;
                }
            }
            shareContent(title, packageName, text, mainImage, images);
            return 0;
        }

        /**
         * Lets the page close this activity, as the close button and the india_objc scheme also
         * do.
         */
        @JavascriptInterface
        public void exit() {
            activity.finish();
        }

    }
}
