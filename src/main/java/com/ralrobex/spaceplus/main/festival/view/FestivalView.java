package com.ralrobex.spaceplus.main.festival.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import com.ralrobex.spaceplus.main.festival.bean.FestivalDataBean;

/**
 * The content of the festival dialog for one template; bind fills it from the campaign.
 */
public abstract class FestivalView extends FrameLayout {

    /** The dialog showing this view, if any. */
    Dialog dialog;

    public FestivalView(Context context) {
        super(context);
    }

    public abstract void bind(FestivalDataBean data);
}
