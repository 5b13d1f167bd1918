/*
 * Stand-in for the ProGuard-renamed FragmentTransaction of the support library (28.0.0): a
 * FragmentTransaction that hands every call on to a real one, plus the renamed members the app
 * calls.
 */
package android.support.v4.app;

public class af extends FragmentTransaction {

    private final FragmentTransaction transaction;

    public af(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** replace */
    public af b(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    /** replace */
    public af b(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** commit */
    public int c() {
        return transaction.commit();
    }

    @Override
    public FragmentTransaction add(Fragment p0, String p1) {
        transaction.add(p0, p1);
        return this;
    }

    @Override
    public FragmentTransaction add(int p0, Fragment p1) {
        transaction.add(p0, p1);
        return this;
    }

    @Override
    public FragmentTransaction add(int p0, Fragment p1, String p2) {
        transaction.add(p0, p1, p2);
        return this;
    }

    @Override
    public FragmentTransaction replace(int p0, Fragment p1) {
        transaction.replace(p0, p1);
        return this;
    }

    @Override
    public FragmentTransaction replace(int p0, Fragment p1, String p2) {
        transaction.replace(p0, p1, p2);
        return this;
    }

    @Override
    public FragmentTransaction remove(Fragment p0) {
        transaction.remove(p0);
        return this;
    }

    @Override
    public FragmentTransaction hide(Fragment p0) {
        transaction.hide(p0);
        return this;
    }

    @Override
    public FragmentTransaction show(Fragment p0) {
        transaction.show(p0);
        return this;
    }

    @Override
    public FragmentTransaction detach(Fragment p0) {
        transaction.detach(p0);
        return this;
    }

    @Override
    public FragmentTransaction attach(Fragment p0) {
        transaction.attach(p0);
        return this;
    }

    @Override
    public FragmentTransaction setPrimaryNavigationFragment(Fragment p0) {
        transaction.setPrimaryNavigationFragment(p0);
        return this;
    }

    @Override
    public boolean isEmpty() {
        return transaction.isEmpty();
    }

    @Override
    public FragmentTransaction setCustomAnimations(int p0, int p1) {
        transaction.setCustomAnimations(p0, p1);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int p0, int p1, int p2, int p3) {
        transaction.setCustomAnimations(p0, p1, p2, p3);
        return this;
    }

    @Override
    public FragmentTransaction addSharedElement(android.view.View p0, String p1) {
        transaction.addSharedElement(p0, p1);
        return this;
    }

    @Override
    public FragmentTransaction setTransition(int p0) {
        transaction.setTransition(p0);
        return this;
    }

    @Override
    public FragmentTransaction setTransitionStyle(int p0) {
        transaction.setTransitionStyle(p0);
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String p0) {
        transaction.addToBackStack(p0);
        return this;
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return transaction.isAddToBackStackAllowed();
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        transaction.disallowAddToBackStack();
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int p0) {
        transaction.setBreadCrumbTitle(p0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence p0) {
        transaction.setBreadCrumbTitle(p0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int p0) {
        transaction.setBreadCrumbShortTitle(p0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence p0) {
        transaction.setBreadCrumbShortTitle(p0);
        return this;
    }

    @Override
    public FragmentTransaction setReorderingAllowed(boolean p0) {
        transaction.setReorderingAllowed(p0);
        return this;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean p0) {
        transaction.setAllowOptimization(p0);
        return this;
    }

    @Override
    public FragmentTransaction runOnCommit(Runnable p0) {
        transaction.runOnCommit(p0);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        transaction.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }
}
