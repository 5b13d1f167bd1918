/*
 * Row view holder for the lock-screen notification list: it finds the icon and three text views
 * once, and on a tap opens the tapped notification through the adapter, clears all shown entries,
 * then dismisses the lock-screen view.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.screenlock.ScreenLockIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockView;

class ScreenLockMsgViewHolder extends RecyclerView.ViewHolder {
    final ScreenLockMsgAdapter adapter;
    ImageView appIcon;
    TextView titleView;
    TextView timeView;
    TextView contentView;

    ScreenLockMsgViewHolder(ScreenLockMsgAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        appIcon = (ImageView) v.findViewById(ScreenLockIds.iv_app_icon);
        titleView = (TextView) v.findViewById(ScreenLockIds.tv_msg_title);
        timeView = (TextView) v.findViewById(ScreenLockIds.tv_msg_time);
        contentView = (TextView) v.findViewById(ScreenLockIds.tv_msg_content);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 (NO_POSITION) when the row is no longer bound to an item, which the
                // lower bound check rejects.
                int position = getAdapterPosition();
                // Range-checked because the entry at this position may already have been removed
                // from entities. The lock goes after that, as dismissing it empties the list.
                if (position >= 0 && position < ScreenLockMsgViewHolder.this.adapter.entities.size()) {
                    ScreenLockMsgViewHolder.this.adapter.sendIntentOrLaunch(ScreenLockMsgViewHolder.this.adapter.entities.get(position));
                    ScreenLockMsgViewHolder.this.adapter.dismissRecent();
                }
                // Runs even when the position check fails, so a tap on a stale row still closes
                // the lock-screen view.
                ScreenLockView.getInstance().dismiss(3);

            }
        });
    }
}
