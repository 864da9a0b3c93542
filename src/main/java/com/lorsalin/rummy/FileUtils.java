package com.lorsalin.rummy;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    // A path from the page as a file:// URI string; a relative path lies under the app's files folder.
    public static String resolvePath(Context context, String path) {
        if (path.startsWith("file://")) {
            return path;
        }
        File file = path.startsWith("/") ? new File(path) : new File(context.getFilesDir(), path);
        return Uri.fromFile(file).toString();
    }

    // The size in bytes of the file that a file:// URI string names, 0 when there is none.
    public static long getFileSize(String url) {
        File file = new File(Uri.parse(url).getPath());
        // A folder and a missing file both fail isFile, so each reports 0, the same as an empty
        // file.
        return file.isFile() ? file.length() : 0;
    }
}
