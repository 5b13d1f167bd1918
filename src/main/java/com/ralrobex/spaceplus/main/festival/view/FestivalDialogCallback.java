package com.ralrobex.spaceplus.main.festival.view;

/**
 * Told when the festival dialog has closed.
 */
public interface FestivalDialogCallback {
    void onFestivalDialogClosed();
}
