package com.ralrobex.spaceplus.antivirus;

import android.view.View;

/**
 * The same three row buttons as seen from the scan result: the arrow allows (expands) the item,
 * the remove button points it out to the ignore list, the uninstall button acts on the recommended
 * uninstall.
 */
public interface AntivirusItemClickListener extends OnIgnoreItemClickListener {
    void onAllowClick(View v, int position);

    void onPointOutClick(View v, int position);

    void onRecommendClick(View v, int position);

    @Override
    default void onExpandClick(View view, int position) {
        onAllowClick(view, position);
    }

    @Override
    default void onRemoveClick(View view, int position) {
        onPointOutClick(view, position);
    }

    @Override
    default void onUninstallClick(View view, int position) {
        onRecommendClick(view, position);
    }
}
