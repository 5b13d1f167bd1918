/*
 * Toast that shows a custom inflated layout and writes its message into that layout's TextView;
 * showToast always uses the long duration.
 */
package com.ralrobex.spaceplus.base.view.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrobex.color.IdRes;
import com.ralrobex.color.LayoutRes;

/**
 * 提升内存页面Toast提示语
 */
public class ResultBoostToast extends Toast {

    private final View contentView;
    private Context context;

    public ResultBoostToast(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(LayoutRes.result_boost_toast_view, null);
        setView(contentView);
    }

    @Override
    public void setText(int resId) {
        // Resolves the string resource through the stored context and reuses the CharSequence
        // overload.
        setText(context.getText(resId));
    }

    @Override
    public void setText(CharSequence s) {
        // Writes into the custom layout's TextView instead of the base Toast's own message view;
        // if the id is missing, the text is dropped.
        TextView content = (TextView) contentView.findViewById(IdRes.tv_toast_content);
        if (null != content) {
            content.setText(s);
        }
    }

    public void showToast() {
        if (null != contentView) {
            int duration = LENGTH_LONG;
            setDuration(duration);
        }
        show();
    }
}
