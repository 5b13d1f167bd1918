package com.ralrobex.spaceplus.antivirus;

import android.view.View;

/**
 * The three buttons of a VirusItem row (AntiVirusIgnoreViewHolder): the arrow that expands the
 * row, the remove button and the uninstall button. position is the row's adapter position.
 */
public interface OnIgnoreItemClickListener {
    void onExpandClick(View view, int position);

    void onRemoveClick(View view, int position);

    void onUninstallClick(View view, int position);
}
