/*
 * Stand-in for the ProGuard-renamed FragmentPagerAdapter of the support library (28.0.0), handing
 * its calls on to the renamed members that the app's pager adapters implement.
 */
package android.support.v4.app;

public abstract class ad extends FragmentPagerAdapter {

    public ad(x fragmentManager) {
        super(fragmentManager);
    }

    /** getItem */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence c(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
