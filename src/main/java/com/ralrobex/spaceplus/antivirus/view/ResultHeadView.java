package com.ralrobex.spaceplus.antivirus.view;

/**
 * Told by AntivirusResultAnimView how its animation ended: onFinishClick when it ran to the end
 * (the page may go on), onReady when it was cut short (the page only unlocks touch).
 */
public interface ResultHeadView {
    void onFinishClick();

    void onReady();
}
