/*
 * Stand-in for the ProGuard-renamed RecyclerView.Adapter of the support library (28.0.0): the real
 * adapter, handing its calls on to the renamed members that the app's adapters implement.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

public abstract class cj<VH extends dk> extends RecyclerView.Adapter<VH> {

    /** getItemCount */
    public abstract int a();

    /** getItemViewType */
    public int b(int position) {
        return 0;
    }

    /** onCreateViewHolder */
    public abstract VH b(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void a(VH holder, int position);

    /** onViewAttachedToWindow */
    public void c(VH holder) {
    }

    /** notifyItemRemoved */
    public final void d(int position) {
        notifyItemRemoved(position);
    }

    /** notifyDataSetChanged */
    public final void e() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public int getItemViewType(int position) {
        return b(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        a(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        c(holder);
    }
}
