/*
 * One coloured square of the explosion, holding its start point, delay and random sideways drift.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

class ExplodParticle {
    float originX;
    float originY;
    float currentX;
    float currentY;

    int color;
    int direction;

    float spreadFactor;

    float progress;
    float delay;

    final ExplodView view;

    float progressCopy ;

    ExplodParticle(ExplodView view) {
        this.view = view;
    }

    /**
     * delay is negative, so the particle stays hidden until progress passes minus delay. From then
     * it falls by the view height times delay plus progress, and drifts sideways. For example,
     * delay -0.3 at progress 0.5 gives 0.2 of the height.
     */
    public void update(float progress) {
        this.progress = progress;
        currentY = originY + view.height * (delay + progress);
        progressCopy = progress;

        if (delay + progress > 0) {
            currentX = originX + (delay + progress) * spreadFactor * direction * view.duration;
        } else {
            currentX = originX;
        }
    }

    public boolean isActive() {
        return progress + delay > 0;
    }
}
