/*
 * Stand-in for the ProGuard-renamed ViewCompat of the support library (28.0.0), with its
 * ViewPropertyAnimatorCompat under the renamed members the app calls.
 */
package android.support.v4.view;

import android.view.View;
import android.view.animation.Interpolator;

public class ca {

    /** animate */
    public static Animator r(View view) {
        return new Animator(ViewCompat.animate(view));
    }

    /** setTranslationX */
    public static void a(View view, float value) {
        view.setTranslationX(value);
    }

    /** setTranslationY */
    public static void b(View view, float value) {
        view.setTranslationY(value);
    }

    /** setAlpha */
    public static void c(View view, float value) {
        view.setAlpha(value);
    }

    /** setRotation */
    public static void d(View view, float value) {
        view.setRotation(value);
    }

    /** setRotationX */
    public static void e(View view, float value) {
        view.setRotationX(value);
    }

    /** setRotationY */
    public static void f(View view, float value) {
        view.setRotationY(value);
    }

    /** setScaleX */
    public static void g(View view, float value) {
        view.setScaleX(value);
    }

    /** setScaleY */
    public static void h(View view, float value) {
        view.setScaleY(value);
    }

    /** setPivotX */
    public static void i(View view, float value) {
        view.setPivotX(value);
    }

    /** setPivotY */
    public static void j(View view, float value) {
        view.setPivotY(value);
    }

    /**
     * ViewPropertyAnimatorCompat under its renamed members.
     */
    public static class Animator {
        private final ViewPropertyAnimatorCompat animator;

        Animator(ViewPropertyAnimatorCompat animator) {
            this.animator = animator;
        }

        /** translationX */
        public Animator b(float value) {
            animator.translationX(value);
            return this;
        }

        /** translationX, for a pixel count given as an int (an int would otherwise pick b(long)) */
        public Animator b(int value) {
            animator.translationX(value);
            return this;
        }

        /** setStartDelay */
        public Animator b(long delay) {
            animator.setStartDelay(delay);
            return this;
        }

        /** setDuration */
        public Animator a(long duration) {
            animator.setDuration(duration);
            return this;
        }

        /** setInterpolator */
        public Animator a(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        /** setListener */
        public Animator a(ViewPropertyAnimatorListener listener) {
            animator.setListener(listener);
            return this;
        }

        /** start */
        public void c() {
            animator.start();
        }
    }
}
