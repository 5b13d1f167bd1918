package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * The tip shown over the system settings page: what to allow there (the storage permission).
 */
public class BigFilePermissionTipsView extends TextView {

    public BigFilePermissionTipsView(Context context) {
        super(context);
    }

    /** The tip view, with the given text or, when empty, the permission tip. */
    public static BigFilePermissionTipsView createView(Context context, String text) {
        BigFilePermissionTipsView view = new BigFilePermissionTipsView(context);
        view.setText(TextUtils.isEmpty(text) ? context.getString(R.string.junk_bigfile_permission_tip) : text);
        view.setTextColor(ResourceUtils.getColor(R.color.junk_text_white));
        view.setBackgroundColor(0xE6212121);
        int pad = ResourceUtils.dpToPx(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
