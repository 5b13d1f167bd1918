/*
 * Stand-in for the ProGuard-renamed ViewPager.OnPageChangeListener of the support library
 * (28.0.0).
 */
package android.support.v4.view;

public abstract class dq implements ViewPager.OnPageChangeListener {

    /** onPageScrolled */
    public abstract void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    public abstract void b(int position);

    /** onPageScrollStateChanged */
    public abstract void a(int state);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        b(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        a(state);
    }
}
