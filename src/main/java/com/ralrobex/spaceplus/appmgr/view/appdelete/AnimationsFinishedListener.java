/*
 * Told on the main thread once every queued delete animation has played.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

public interface AnimationsFinishedListener {
    void onAnimationsFinished();
}
