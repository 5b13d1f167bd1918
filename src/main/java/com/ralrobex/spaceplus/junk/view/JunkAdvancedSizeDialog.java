/*
 * Shows a confirmation dialog with a title, an HTML suggestion line, a junk size, and OK and
 * cancel buttons, and forwards taps to action interfaces the caller supplies. The text, size and
 * OK color are read from fields only when the dialog is created, so the setters must run before
 * the first show. OK and cancel call the action and then dismiss. A tap on the suggestion calls
 * its own action and leaves the dialog open.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

/***
 * @describe 计算垃圾大小内容dialog
 */
public class JunkAdvancedSizeDialog extends Dialog implements View.OnClickListener {

    private Button mBtnCancel;
    private Button mBtnOk;
    private TextView mTextTitle;
    private TextView mTextSuggest;
    private String mTitleStr;
    private String mSuggestStr;
    private String mOkStr;
    private TextView mTextJunkSize;
    private String mJunkSize;
    private JunkAdvancedSizeDialog.IJunkDialogAction mDialogAction;
    private IJunkDialogSuggestAction mSuggestAction;
    /**
     * Holds a color resource id that initView resolves with ResourceUtils.getColor, so
     * setBtnOkColor expects an id, not a color value.
     */
    private int mBtnOkColor = ColorResources.junk_dialog_ok_btn_bg_normal;
    private Window mWindow;

    public JunkAdvancedSizeDialog(Context context) {
        super(context, JunkStyles.Junk_AlertDialogTheme);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_dialog_junk_advanced_size);

        mWindow = getWindow();
        View decorView = mWindow.getDecorView();
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
            if (layoutParams != null) {
                // The dialog width is four fifths of the screen width; on a 1080 px wide screen
                // that is 864 px.
                int mWidth = (int) (DisplayUtils.getScreenWidth(getContext()) * 8.0 / 10.0);
                layoutParams.width = mWidth;
            }
        }

        setCanceledOnTouchOutside(true);

        mTextTitle = (TextView) findViewById(JunkViewIds.junk_dialog_title_text);
        mTextSuggest = (TextView) findViewById(JunkViewIds.junk_suggest_tip);
        mTextJunkSize = (TextView) findViewById(JunkViewIds.junk_size);
        mBtnCancel = (Button) findViewById(JunkViewIds.dialog_junk_cancel);
        mBtnOk = (Button) findViewById(JunkViewIds.dialog_junk_ok);
        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }

        mBtnCancel.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mTextSuggest.setOnClickListener(this);
        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mTitleStr)) {
            mTextTitle.setText(mTitleStr);
        }

        if (!TextUtils.isEmpty(mSuggestStr)) {
            // The suggestion is parsed as HTML, so markup in it renders as styled text.
            mTextSuggest.setText(Html.fromHtml(mSuggestStr));
        }

        if (!TextUtils.isEmpty(mOkStr)) {
            mBtnOk.setText(mOkStr);
        }
        mBtnOk.setTextColor(ResourceUtils.getColor(mBtnOkColor));
        if (!TextUtils.isEmpty(mJunkSize)) {
            mTextJunkSize.setText(mJunkSize);
        }

    }

    public void setBtnOkColor(int color) {
        mBtnOkColor = color;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Each button calls its action first and then dismisses; with no action set, the button
        // only dismisses.
        if (id == JunkViewIds.dialog_junk_cancel) {
            if (mDialogAction != null) {
                mDialogAction.cancle();
            }
            dismiss();
        } else if (id == JunkViewIds.dialog_junk_ok) {
            if (mDialogAction != null) {
                mDialogAction.ok();
            }
            dismiss();
        } else if (id == JunkViewIds.junk_suggest_tip) {
            // The suggestion tip never dismisses the dialog.
            if (mSuggestAction != null) {
                mSuggestAction.onSuggestClick();
            }

        }

    }

    public void setmDialogAction(JunkAdvancedSizeDialog.IJunkDialogAction mDialogAction) {
        this.mDialogAction = mDialogAction;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the button action on detach so it is not called afterwards; mSuggestAction stays
        // set.
        mDialogAction = null;
    }

    /**
     * Callbacks for the two buttons; cancle is the hook for the cancel button.
     */
    public static interface IJunkDialogAction {

        void ok();

        void cancle();

    }

    public static interface IJunkDialogSuggestAction {

        void onSuggestClick();

    }

    public void setTitleStr(String mTitleStr) {
        this.mTitleStr = mTitleStr;
    }

    public void setOkStr(String mOkStr) {
        this.mOkStr = mOkStr;
    }

    public void setSuggestStr(String mSuggestStr) {
        this.mSuggestStr = mSuggestStr;
    }

    public void setJunkSize(String mJunkSize) {
        this.mJunkSize = mJunkSize;
    }

    public void setSuggestAction(IJunkDialogSuggestAction mSuggestAction) {
        this.mSuggestAction = mSuggestAction;
    }

}
