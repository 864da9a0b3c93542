/*
 * Builds an Android send intent and launches it through the system chooser. ShareBuilder collects
 * the type, text, title, one or several stream URIs and a target package, and build turns them
 * into a finished Share. share then wraps the intent in a chooser titled with the stored title. A
 * list of streams wins over a single stream and switches the action to a multi-send.
 */
package com.lorsalin.rummy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public class Share {
    private final Activity activity;
    private final Intent intent;
    private final String title;

    private Share(Activity activity, Intent intent, String title) {
        this.activity = activity;
        this.intent = intent;
        this.title = title;
    }

    // Opens the system chooser around the send intent.
    public void share() {
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static class ShareBuilder {
        private final Activity activity;
        private String type;
        private String text;
        private String title;
        private Uri stream;
        private ArrayList<Uri> streams;
        private String packageName;

        public ShareBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ShareBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setStream(Uri stream) {
            this.stream = stream;
            return this;
        }

        public ShareBuilder setStreams(ArrayList<Uri> streams) {
            this.streams = streams;
            return this;
        }

        /**
         * Limits the share to one app, by package.
         */
        public ShareBuilder setTarget(String packageName, String className) {
            this.packageName = packageName;
            return this;
        }

        public Share build() {
            Intent intent = new Intent();
            // A non-null list, even an empty one, selects ACTION_SEND_MULTIPLE, and any single
            // stream set alongside it is not sent.
            if (streams != null) {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            } else {
                intent.setAction(Intent.ACTION_SEND);
                if (stream != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, stream);
                }
            }
            intent.setType(type);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Without a package the chooser offers every app that accepts the type; with one, it
            // lists only that app's activities.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            return new Share(activity, intent, title);
        }
    }
}
