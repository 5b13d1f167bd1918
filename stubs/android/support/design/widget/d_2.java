/*
 * Stand-in for the ProGuard-renamed CoordinatorLayout.LayoutParams of the support library
 * (28.0.0); the app only reads and writes its margins.
 */
package android.support.design.widget;

public class d_2 extends CoordinatorLayout.LayoutParams {

    public d_2(int width, int height) {
        super(width, height);
    }
}
