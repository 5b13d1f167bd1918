/*
 * Stand-in for the ProGuard-renamed RecyclerView.LayoutParams of the support library (28.0.0).
 */
package android.support.v7.widget;

public class cv extends RecyclerView.LayoutParams {

    public cv(int width, int height) {
        super(width, height);
    }
}
