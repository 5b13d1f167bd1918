/*
 * Caches the title, answer text and numbered badge views of one knowledge entry row, so binding
 * can set them without searching the view tree again.
 */
package com.ralrobex.spaceplus.cpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.cpu.IdRes;
import com.ralrobex.spaceplus.cpu.view.ColorNumView;

class ContentHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView content;
    public ColorNumView numView;

    public ContentHolder(View v) {
        super(v);
        title = (TextView)v.findViewById(IdRes.title);
        content = (TextView)v.findViewById(IdRes.content);
        numView = (ColorNumView)v.findViewById(IdRes.cpu_num);
    }
}
