/*
 * Header row holder that looks up its enable button, tip text and card container once at
 * construction and exposes them as public fields, so binding code needs no repeated findViewById
 * calls.
 */
package com.ralrobex.spaceplus.boost.view;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.engine.IdRes;
import com.ralrobex.spaceplus.boost.view.headerAdapter.HeaderViewHolder;

public class SuperAccViewHolder extends HeaderViewHolder {

    public Button enableButton;
    public TextView tipView;
    public CardView cardView;

    public SuperAccViewHolder(View itemView) {
        super(itemView);
        enableButton = (Button) itemView.findViewById(IdRes.btn_enable_now);
        tipView = (TextView) itemView.findViewById(IdRes.tv_super_acc_tip);
        cardView  = (CardView) itemView.findViewById(IdRes.cv_super_root);
    }
}
