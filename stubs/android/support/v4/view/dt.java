/*
 * Stand-in for the ProGuard-renamed ViewPager.SimpleOnPageChangeListener of the support library
 * (28.0.0).
 */
package android.support.v4.view;

public class dt extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        b(position);
    }

    /** onPageSelected */
    public void b(int position) {
    }
}
