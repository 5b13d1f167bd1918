package com.ralrobex.spaceplus.boost.accessibility;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimationResetter {
    public static void resetViewAnimation(View view) {
        ViewCompat.c(view, 1);
        ViewCompat.h(view, 1);
        ViewCompat.g(view, 1);

        ViewCompat.b(view, 0);
        ViewCompat.a(view, 0);

        ViewCompat.d(view, 0);
        ViewCompat.f(view, 0);
        ViewCompat.e(view, 0);

        // Half the measured size, e.g. a view 300 px tall gives 150. An unmeasured view gives 0.
        ViewCompat.j(view, view.getMeasuredHeight() / 2);
        ViewCompat.i(view, view.getMeasuredWidth() / 2);
        ViewCompat.r(view).a((Interpolator) null).b(0);
    }
}
