/*
 * Callback that receives the interpolated time of each FlipAnimation frame.
 */
package com.ralrobex.spaceplus.boost.view;

public interface FlipListener {
    public void onProgress(float progress);
}
