/*
 * Holds the prompt row at position zero; the adapter binds nothing to it.
 */
package com.ralrobex.notify.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PromptViewHolder extends RecyclerView.ViewHolder {
    public PromptViewHolder(View itemView) {
        super(itemView);
    }
}
