/*
 * Single-method callback that CompleteFragment runs each time its head animation ends normally.
 */
package com.ralrobex.spaceplus.base.view.complete;

//结果页头部动画结束回调
public interface CompleteCallback {
    void onComplete();
}
