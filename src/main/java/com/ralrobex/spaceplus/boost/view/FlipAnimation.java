/*
 * Rotates its target about the Y axis through an interpolated angle around a fixed pivot, pushing
 * it back in depth toward mid-run. The Camera is created in initialize, so applyTransformation
 * needs initialize to have run first.
 */
package com.ralrobex.spaceplus.boost.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private FlipListener listener;

    private final float depth = 310.0f;


    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
        super();
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    public void setListener(FlipListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }

        // Past the halfway point, 180 degrees are subtracted so the far face is not shown
        // mirrored. For 0 to 180 degrees, time 0.75 gives 135, then -45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        boolean overHalf = interpolatedTime > 0.5f;
        if (overHalf) {
            //翻转时， 出现镜像。
            degrees = degrees - 180;
        }
        // Depth peaks at mid-run: time 0.5 gives 310 * 0.5 = 155, while times 0 and 1 give 0.
        float deltaDepth = depth * (0.5f - Math.abs(interpolatedTime - 0.5f));
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0, 0, deltaDepth);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Pre- and post-translating moves the rotation pivot from the origin to (centerX,
        // centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
