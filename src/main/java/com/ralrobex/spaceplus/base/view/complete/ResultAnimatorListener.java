/*
 * Head animation callbacks: CompleteFragment adds the cards on end, and on cancel only unlocks
 * touch.
 */
package com.ralrobex.spaceplus.base.view.complete;

public interface ResultAnimatorListener {
    public void onAnimationEnd();
    public void onAnimationCancel();
}
