/*
 * Stand-in for the ProGuard-renamed FragmentManager of the support library (28.0.0): a
 * FragmentManager that hands every call on to the activity's real one, plus the renamed members
 * the app calls. An activity gives it out as new x(getSupportFragmentManager()).
 */
package android.support.v4.app;

import android.os.Bundle;

public class x extends FragmentManager {

    private final FragmentManager manager;

    public x(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public af a() {
        return new af(manager.beginTransaction());
    }

    /** findFragmentById */
    public Fragment a(int id) {
        return manager.findFragmentById(id);
    }

    /** getFragments */
    public java.util.List<Fragment> d() {
        return manager.getFragments();
    }

    /** isDestroyed */
    public boolean e() {
        return manager.isDestroyed();
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return manager.beginTransaction();
    }

    @Override
    public boolean executePendingTransactions() {
        return manager.executePendingTransactions();
    }

    @Override
    public Fragment findFragmentById(int p0) {
        return manager.findFragmentById(p0);
    }

    @Override
    public Fragment findFragmentByTag(String p0) {
        return manager.findFragmentByTag(p0);
    }

    @Override
    public void popBackStack() {
        manager.popBackStack();
    }

    @Override
    public boolean popBackStackImmediate() {
        return manager.popBackStackImmediate();
    }

    @Override
    public void popBackStack(String p0, int p1) {
        manager.popBackStack(p0, p1);
    }

    @Override
    public boolean popBackStackImmediate(String p0, int p1) {
        return manager.popBackStackImmediate(p0, p1);
    }

    @Override
    public void popBackStack(int p0, int p1) {
        manager.popBackStack(p0, p1);
    }

    @Override
    public boolean popBackStackImmediate(int p0, int p1) {
        return manager.popBackStackImmediate(p0, p1);
    }

    @Override
    public int getBackStackEntryCount() {
        return manager.getBackStackEntryCount();
    }

    @Override
    public FragmentManager.BackStackEntry getBackStackEntryAt(int p0) {
        return manager.getBackStackEntryAt(p0);
    }

    @Override
    public void addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener p0) {
        manager.addOnBackStackChangedListener(p0);
    }

    @Override
    public void removeOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener p0) {
        manager.removeOnBackStackChangedListener(p0);
    }

    @Override
    public void putFragment(Bundle p0, String p1, Fragment p2) {
        manager.putFragment(p0, p1, p2);
    }

    @Override
    public Fragment getFragment(Bundle p0, String p1) {
        return manager.getFragment(p0, p1);
    }

    @Override
    public java.util.List<Fragment> getFragments() {
        return manager.getFragments();
    }

    @Override
    public Fragment.SavedState saveFragmentInstanceState(Fragment p0) {
        return manager.saveFragmentInstanceState(p0);
    }

    @Override
    public boolean isDestroyed() {
        return manager.isDestroyed();
    }

    @Override
    public void registerFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks p0, boolean p1) {
        manager.registerFragmentLifecycleCallbacks(p0, p1);
    }

    @Override
    public void unregisterFragmentLifecycleCallbacks(FragmentManager.FragmentLifecycleCallbacks p0) {
        manager.unregisterFragmentLifecycleCallbacks(p0);
    }

    @Override
    public Fragment getPrimaryNavigationFragment() {
        return manager.getPrimaryNavigationFragment();
    }

    @Override
    public void dump(String p0, java.io.FileDescriptor p1, java.io.PrintWriter p2, String[] p3) {
        manager.dump(p0, p1, p2, p3);
    }

    @Override
    public boolean isStateSaved() {
        return manager.isStateSaved();
    }
}
