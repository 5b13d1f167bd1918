/*
 * Stand-in for the ProGuard-renamed PagerAdapter of the support library (28.0.0); only the type
 * is used.
 */
package android.support.v4.view;

public abstract class ep extends PagerAdapter {
}
