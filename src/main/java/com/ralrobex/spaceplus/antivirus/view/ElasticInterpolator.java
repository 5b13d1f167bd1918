package com.ralrobex.spaceplus.antivirus.view;

import android.view.animation.Interpolator;

/**
 * Elastic ease-out: overshoots 1 and swings back, the swings shrinking with time. amplitude (at
 * least 1) sets the first overshoot, period the length of a swing as a share of the animation.
 */
public class ElasticInterpolator implements Interpolator {
    private final float amplitude;
    private final float period;

    public ElasticInterpolator(float amplitude, float period) {
        this.amplitude = Math.max(1f, amplitude);
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }
        double shift = period / (2 * Math.PI) * Math.asin(1.0 / amplitude);
        return (float) (amplitude * Math.pow(2, -10 * t) * Math.sin((t - shift) * (2 * Math.PI) / period) + 1);
    }
}
