package com.ralrobex.spaceplus.main.festival.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;

/**
 * The festival dialog: shows a FestivalView and tells its callback when it closes.
 */
public class FestivalDialog extends Dialog {

    private FestivalDialogCallback callback;

    public FestivalDialog(Context context, FestivalView view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        view.dialog = this;
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onFestivalDialogClosed();
                }
            }
        });
    }

    /**
     * The dialog for the campaign's view; null when there is no view (no campaign, or a template
     * without one).
     */
    public static FestivalDialog create(Context context, FestivalView view) {
        return view == null ? null : new FestivalDialog(context, view);
    }

    public void setCallback(FestivalDialogCallback callback) {
        this.callback = callback;
    }
}
