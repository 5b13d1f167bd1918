/*
 * Stand-in for the ProGuard-renamed RecyclerView.ViewHolder of the support library (28.0.0): the
 * real class under the name and members the app's code was compiled against.
 */
package android.support.v7.widget;

import android.view.View;

public class dk extends RecyclerView.ViewHolder {

    /** itemView */
    public final View a;

    public dk(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** getAdapterPosition */
    public int e() {
        return getAdapterPosition();
    }

    /** getAdapterPosition */
    public int f() {
        return getAdapterPosition();
    }
}
