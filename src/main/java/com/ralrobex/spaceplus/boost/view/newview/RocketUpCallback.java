/*
 * Package-private listener with one no-argument notification method.
 */
package com.ralrobex.spaceplus.boost.view.newview;

/**
 * 火箭起飞后回调
 */
interface RocketUpCallback {
	void onRocketUp();
}
