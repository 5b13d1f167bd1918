package com.ralrobex.spaceplus.main.viewnew;

/**
 * Receives the values of a ProgressAnimator: each step's grade, then the end.
 */
public interface DashCallback {
    void onFakeGradeChanged(int grade);

    void stopDashAnimator();
}
