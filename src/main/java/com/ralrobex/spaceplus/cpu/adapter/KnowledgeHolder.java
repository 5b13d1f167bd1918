/*
 * Holds the banner image view of the header row, which the knowledge adapter fills with a fixed
 * drawable.
 */
package com.ralrobex.spaceplus.cpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.spaceplus.cpu.IdRes;

class KnowledgeHolder extends RecyclerView.ViewHolder {
    ImageView banner;

    public KnowledgeHolder(View v) {
        super(v);
        banner = (ImageView)v.findViewById(IdRes.banner);
    }
}
