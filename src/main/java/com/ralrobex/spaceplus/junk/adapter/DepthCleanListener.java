package com.ralrobex.spaceplus.junk.adapter;

import android.view.View;

/**
 * A tap on a deep clean card: the card's view and its position in the list.
 */
public interface DepthCleanListener {
    void onItemClick(View view, int position);
}
