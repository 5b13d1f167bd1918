/*
 * Runnable that puts a PermissionGuideView2 back in its off state and then restarts its looping
 * animator.
 */
package com.ralrobex.notify.view.permit;

class ResetTask implements Runnable {

    final PermissionGuideView2 view;

    ResetTask(PermissionGuideView2 view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The state is reset before the loop starts so that the animation replays from the off
        // position.
        resetState();
        view.loopAnimator.start();

    }

    private void resetViews() {
        view.indicatorView.setAlpha(1.0f);
        view.indicatorView.setScaleX(1.0f);
        view.indicatorView.setScaleY(1.0f);
        view.indicatorView.setTranslationX(0.0f);
    }

    private void resetState() {
        view.statusText.setText("Off");
        view.switchButton.turnOff();
        resetViews();
    }
}
