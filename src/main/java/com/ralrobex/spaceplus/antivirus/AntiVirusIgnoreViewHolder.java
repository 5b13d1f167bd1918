/*
 * Holds the views of one ignore-list card and wires its three clickable views to the adapter's
 * listener. The arrow toggles the expand area and its icon locally before notifying the listener;
 * remove and uninstall only forward the click. Each click reads adapter.listener at click time, so
 * a listener set after the holder was created is still used. With a null listener, clicks do
 * nothing beyond the local toggle.
 */
package com.ralrobex.spaceplus.antivirus;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.R;

class AntiVirusIgnoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the click handlers can reach the adapter's current listener.
     */
    final AntiVirusIgnoreAdapter adapter;
    /** 程序名称 */
    TextView appNameView;
    /** 应用描述 */
    TextView appDescView;
    /** 病毒描述（点击三角形展开后的描述）*/
    TextView virusDescView;
    /** 病毒名称 */
    TextView virusNameView;
    /** 移除按钮*/
    TextView removeButton;
    /** 应用卸载按钮*/
    TextView uninstallButton;
    /** 展开区域，包括操作按钮*/
    LinearLayout expandLayout;
    /** 应用图标*/
    ImageView appIcon;
    /** 右侧展开按钮*/
    ImageView arrowView;

    public AntiVirusIgnoreViewHolder(AntiVirusIgnoreAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.appNameView = (TextView) view.findViewById(R.id.tv_anti_app_name);
        this.appDescView = (TextView) view.findViewById(R.id.tv_anti_app_desc);
        this.virusDescView = (TextView) view.findViewById(R.id.tv_app_virus_desc);
        this.virusNameView = (TextView) view.findViewById(R.id.tv_app_desc_virus_name);
        this.removeButton = (TextView) view.findViewById(R.id.tv_btn_remove);
        this.uninstallButton = (TextView) view.findViewById(R.id.tv_btn_uninstall);
        this.expandLayout = (LinearLayout) view.findViewById(R.id.line1);
        this.appIcon = (ImageView) view.findViewById(R.id.img_app_icon);
        this.arrowView = (ImageView) view.findViewById(R.id.img_btn_arrow_down);

        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is flipped first so the arrow update below reads the new state. For
                // example, GONE becomes VISIBLE and the up arrow is shown.
                expandLayout.setVisibility(expandLayout.getVisibility() == View.VISIBLE? View.GONE : View.VISIBLE);
                arrowView.setImageDrawable(expandLayout.getVisibility() == View.VISIBLE?
                        arrowView.getResources().getDrawable(R.drawable.arrow_up) : arrowView.getResources().getDrawable(R.drawable.arrow_down));
                if (adapter.listener != null) {
                    // The position is read at click time, so it reflects earlier removals. It is
                    // NO_POSITION while the holder has no adapter position.
                    adapter.listener.onExpandClick(v, getAdapterPosition());
                }
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (adapter.listener != null) {
                    adapter.listener.onRemoveClick(v, getAdapterPosition());
                }
            }
        });

        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (adapter.listener != null) {
                    adapter.listener.onUninstallClick(v, getAdapterPosition());
                }
            }
        });
    }

}
