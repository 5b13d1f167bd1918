package com.ralrobex.spaceplus.util;

/**
 * Told when the user leaves the app (the last of its screens goes to the background, as with the
 * home key). The screens override the method under the name they use: onStateChanged,
 * onHomePressed or onLeave (each calls the next).
 */
public abstract class ResumePauseListener {

    public void onStateChanged() {
        onHomePressed();
    }

    public void onHomePressed() {
        onLeave();
    }

    public void onLeave() {
    }
}
