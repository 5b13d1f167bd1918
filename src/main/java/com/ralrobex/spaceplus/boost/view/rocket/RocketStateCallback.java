/*
 * Listener for progress: single items, a package list, summary or detailed results carrying a
 * result callback, cancellation, and arbitrary data.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import java.util.List;

public interface RocketStateCallback {
	public void onItem(String tag, String url);

	public void onList(List<String> packages);

	public void onDetailedResult(boolean cancled,
			RocketResultCallback rocketCallback, int optResult, boolean red,
			int nMemUsed);

	public void onResult(boolean cancled, RocketResultCallback rocketCallback,
			int nMemUsed);

	public void onCancel();

    public void onData(Object object);


}
