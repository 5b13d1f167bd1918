/*
 * Holds one result header row, treating its root view as the animated result view. Binding formats
 * the header's count into its description text. Starting the animation first hooks in the
 * adapter's head view as listener, when one is set, then runs the animation.
 */
package com.ralrobex.spaceplus.antivirus;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.view.AntivirusResultAnimView;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;

public class AntivirusResultViewHolder extends RecyclerView.ViewHolder {
    public AntivirusResultAnimView animView;
    final AntivirusResultHeadAdapter adapter;
    private boolean animationStarted = false;

    public AntivirusResultViewHolder(AntivirusResultHeadAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The item view must itself be an AntivirusResultAnimView, or this cast throws
        // ClassCastException.
        animView = (AntivirusResultAnimView) itemView;
    }

    public void bindData(AntivirusHeaderItem data) {
        String result = StringFormatUtils.format(ResourceUtils.getString(data.getDescriptionRes()), data.getCount());
        animView.setDescription(result);
    }

    public void startAnimation(long delayMillis) {
        // The animation runs only once per holder
        if (animationStarted || animView == null) {
            return;
        }

        // Set before starting and never reset, so later calls are ignored even if the holder is
        // rebound with new data.
        animationStarted = true;
        if (adapter.headView != null) {
            animView.setAntivirusResultAnimatorListener(adapter.headView);
        }
        animView.startAnimation(delayMillis);
    }
}
