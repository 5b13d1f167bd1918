package com.ralrobex.spaceplus.base.view.helper;

import android.support.v4.view.ca;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewStateResetter {
	static public void resetViewState(View v) {
        ca.c(v, 1.0f);
        ca.h(v, 1.0f);
        ca.g(v, 1.0f);
        ca.b(v, 0.0f);
        ca.a(v, 0.0f);
        ca.d(v, 0.0f);
        ca.f(v, 0.0f);
        ca.e(v, 0.0f);
        // Integer halves of the measured size: a height of 101 gives 50. Both are 0 before the
        // view is measured.
        ca.j(v, v.getMeasuredHeight() / 2);
        ca.i(v, v.getMeasuredWidth() / 2);

        ca.r(v).a((Interpolator) null).b(0L);
    }
}
