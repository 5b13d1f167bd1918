package com.ralrobex.spaceplus.boost.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.BoostViewIds;

/**
 * One app row of the boost process list. position is the row's place in the list; index is its
 * place in the order in which rows are removed by a boost, which staggers their slide-out.
 */
public class ProcessItem extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView descView;
    public TextView sizeView;
    public CheckBox checkBox;
    public View divider;
    public String packageName;
    public int position;
    public int index;
    public boolean clicked;
    public boolean whitelisted;

    public ProcessItem(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(BoostViewIds.process_icon);
        nameView = (TextView) itemView.findViewById(BoostViewIds.process_name);
        descView = (TextView) itemView.findViewById(BoostViewIds.tv_desc);
        sizeView = (TextView) itemView.findViewById(BoostViewIds.process_size);
        checkBox = (CheckBox) itemView.findViewById(BoostViewIds.checkbox);
        divider = itemView.findViewById(BoostViewIds.line1);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
