package com.ralrobex.spaceplus.junk.engine.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * Opens files of the junk pages in other apps, by MIME type, through the app's file provider.
 */
public class FileIntentUtil {
    /** The type of a file no app is known to open. */
    public static final String ANY = "*/*";

    /** The MIME type of a file name by its extension; "*&#47;*" when unknown. */
    public static String getMimeType(String name) {
        if (name == null) {
            return ANY;
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return ANY;
        }
        String ext = name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? ANY : type;
    }

    /** A view intent for the file at path, as type. */
    public static Intent getOpenIntent(String path, String type) {
        Context context = BaseApplication.getAppContext();
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** The same as getOpenIntent, for a type the user picked. */
    public static Intent getOpenFileIntent(String path, String mimeType) {
        return getOpenIntent(path, mimeType);
    }
}
