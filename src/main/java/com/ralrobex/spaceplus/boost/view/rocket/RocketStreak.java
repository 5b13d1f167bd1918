package com.ralrobex.spaceplus.boost.view.rocket;

/**
 * One vertical streak of the rocket background: its top point and length.
 */
class RocketStreak {
    final float x;
    final float y;
    final float length;

    RocketStreak(float x, float y, float length) {
        this.x = x;
        this.y = y;
        this.length = length;
    }
}
