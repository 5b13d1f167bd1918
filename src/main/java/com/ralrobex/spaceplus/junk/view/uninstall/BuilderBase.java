/*
 * Each setter writes one setting into P and returns the concrete builder type T, so calls on a
 * subclass chain without casts. Subclasses implement create, show and showIsOutsideCancelable.
 * apply copies only the title, the logo flag, the content view and the buttons onto a
 * MyAlertController. Title placement, bottom line, view spacing, cancelable and the cancel and key
 * listeners stay in P, where apply does not read them. checkActivityExist reports whether the
 * context can still host a dialog.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What the leftover popups' builders share: the title (with or without the app's logo), the
 * content view and the two buttons are kept in P and applied to the dialog's controller by
 * create(). type 1 builds a dialog over an activity, 2 a floating one.
 */
public abstract class BuilderBase<T extends BuilderBase<T>> {

    /** The builder's settings, applied to a MyAlertController. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public boolean mTitleLogoVisible;
        public boolean mTitleInContent;
        public boolean mTitleBottomLineExist;
        public View mView;
        /**
         * Spacing and cancelable start true; the other flags start false and the texts and
         * listeners null.
         */
        public boolean mViewSpacing = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnKeyListener mOnKeyListener;

        AlertParams(Context context) {
            mContext = context;
        }

        public void apply(MyAlertController alert) {
            // A null title or view leaves the controller's own value as it is, while the logo flag
            // is always set, so false hides the logo.
            if (mTitle != null) {
                alert.setTitle(mTitle);
            }
            alert.setTitleLogoVisible(mTitleLogoVisible);
            if (mView != null) {
                alert.setView(mView);
            }
            if (mPositiveButtonText != null) {
                // A button is added only when its text was set; its listener may be null.
                alert.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText, mPositiveButtonListener, null);
            }
            if (mNegativeButtonText != null) {
                alert.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText, mNegativeButtonListener, null);
            }
        }
    }

    protected final AlertParams P;
    protected final int type;

    protected BuilderBase(Context context, int type) {
        this.P = new AlertParams(context);
        this.type = type;
    }

    /**
     * The unchecked cast holds as long as each subclass names itself as T, e.g. class X extends
     * BuilderBase<X>.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setTitle(int titleId) {
        // The text is looked up from the resource id at once, so the title keeps the language that
        // was current when it was set.
        P.mTitle = P.mContext.getText(titleId);
        return self();
    }

    public T setTitle(CharSequence title) {
        P.mTitle = title;
        return self();
    }

    public T setTitleLogoVisibility(boolean visible) {
        P.mTitleLogoVisible = visible;
        return self();
    }

    public T setTitleInContent(boolean inContent) {
        P.mTitleInContent = inContent;
        return self();
    }

    public T setTitleBottomLineExist(boolean exist) {
        P.mTitleBottomLineExist = exist;
        return self();
    }

    public T setView(View view) {
        // Without a spacing argument the view keeps its spacing.
        return setView(view, true);
    }

    /** The content view; spacing false puts it edge to edge. */
    public T setView(View view, boolean spacing) {
        P.mView = view;
        P.mViewSpacing = spacing;
        return self();
    }

    public T setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Calling it again replaces both the text and the listener.
        P.mPositiveButtonText = P.mContext.getText(textId);
        P.mPositiveButtonListener = listener;
        return self();
    }

    public T setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        P.mNegativeButtonText = P.mContext.getText(textId);
        P.mNegativeButtonListener = listener;
        return self();
    }

    public T setCancelable(boolean cancelable) {
        P.mCancelable = cancelable;
        return self();
    }

    public T setOnCancelListener(DialogInterface.OnCancelListener listener) {
        P.mOnCancelListener = listener;
        return self();
    }

    public T setOnKeyListener(DialogInterface.OnKeyListener listener) {
        P.mOnKeyListener = listener;
        return self();
    }

    /** False when the builder's activity is gone or finishing (a dialog there cannot show). */
    protected boolean checkActivityExist() {
        if (P.mContext instanceof Activity) {
            Activity activity = (Activity) P.mContext;
            // Activity.isDestroyed exists only from API 17.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any context that is not an activity passes as long as it is not null.
        return P.mContext != null;
    }

    public abstract MyAlertDialog create();

    public abstract MyAlertDialog show();

    public abstract MyAlertDialog showIsOutsideCancelable(boolean isCancelable);
}
