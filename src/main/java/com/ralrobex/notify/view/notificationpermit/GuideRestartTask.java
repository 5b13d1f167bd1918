/*
 * A Runnable that PermissionGuideViewNotification posts two seconds after its slide ends. It turns
 * the switch off, puts the indicator back to full size and opacity at its start position, and
 * starts the slide again, so the guide loops until it is reset.
 */
package com.ralrobex.notify.view.notificationpermit;

class GuideRestartTask implements Runnable {
    final PermissionGuideViewNotification view;

    GuideRestartTask(PermissionGuideViewNotification view) {
        this.view = view;
    }

    @Override
    public void run() {
        stopGuide();
        view.showAnimator.start();
    }

    private void resetViews() {
        view.indicator.setAlpha(1f);
        view.indicator.setScaleX(1);
        view.indicator.setScaleY(1);
        view.indicator.setTranslationX(0);
    }

    private void stopGuide() {
        view.switchButton.turnOff();
        resetViews();
    }
}
