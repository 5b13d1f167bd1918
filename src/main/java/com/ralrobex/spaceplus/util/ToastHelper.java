/*
 * Shows an arbitrary View in a toast window for a chosen time, driving the window directly rather
 * than through Toast's own timing. It reads the Toast's internal TN object, TN's show and hide
 * methods and its window params by reflection. It then sets the flags, size and type and calls
 * show or hide itself. A Handler times the delayed show and the automatic hide, and each new show
 * first hides any current view and drops all pending messages. The shown flag keeps show and hide
 * from running twice in a row.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralrobex.base.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 全局Toast显示控制类
 */
public class ToastHelper {

	private static ToastHelper instance;
	/**
	 * A Handler built without a Looper binds to the thread that creates the instance, so that
	 * thread must have a Looper.
	 */
	private Handler handler = new Handler();
	private View view;// 已经显示的View
	private Toast toast;
	private static final String TAG = ToastHelper.class.getSimpleName();

	private WindowManager.LayoutParams layoutParams;
	private Object toastTn;
	private Method showMethod, hideMethod;
	private boolean shown;// 是否已经显示了toast
	private boolean fullScreen = false;
	private int windowFlags = -1;
	private boolean valid = false;
	private ToastDismissCallback dismissCallback;
	boolean hidden = true;

	private ToastHelper(Context ctx) {
		if (ctx != null) {
			toast = new Toast(ctx);
			valid = true;
		} else {
			valid = false;
		}
	}

	/**
	 * 获取单实例运用
	 */
	public static ToastHelper getInstance() {
		if (instance == null) {
			instance = new ToastHelper(SpaceApplication.getAppContext());
		} else if (!instance.valid) {
			instance.hide();
			instance = new ToastHelper(SpaceApplication.getAppContext());
		}
		return instance;
	}

	/**
	 * 显示View
	 * 
	 * @param v
	 * @param duration
	 * @param delayStartDuration
	 */
	public void show(View v, long duration, long delayStartDuration) {
		show(v, duration, delayStartDuration, false);
	}


	public void show(View v, long duration, long delayStartDuration, boolean fullScreen) {
		view = v;
		// 延时显示
		showInternal(v, delayStartDuration, fullScreen, -1);
		// This hide is posted after showInternal, which removes every pending message and would
		// otherwise cancel it. A duration of 2000 with a delay of 500 hides at 2500 ms.
		long delayHideDuration = duration + delayStartDuration;
		// 延时隐藏
		scheduleHide(delayHideDuration);
	}

    /**
     * Shows immediately and schedules no hide, so the view stays until hide is called.
     */
    public void show(View v, boolean fullScreen,int flag) {
        view = v;
        // 立即显示
        showInternal(v, -1l, fullScreen,flag);
    }

	/**
	 * 计划执行清除
	 */
	private void scheduleHide(long duration) {
		// A negative delay is replaced by 1000 ms.
		final long delayHideDuration = duration < 0 ? 1000 : duration;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hide();
			}
		}, delayHideDuration);
	}

	private void showInternal(View v, long delayDisplayDuration, boolean fullScreen,int flag) {
		// Hiding first resets shown, so the showView below does not return early because of the
		// previous view.
		hideView();
		handler.removeCallbacksAndMessages(null);
		hidden = false;
		view = v;
		this.fullScreen = fullScreen;
		this.windowFlags = flag;
		if (delayDisplayDuration < 0) {
			showView();
		} else {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!hidden) {
						showView();
					}
				}
			}, delayDisplayDuration);
		}
	}

	/**
	 * 隐藏View
	 */
	public void hide() {
		if (DebugUtils.isDebug()) {
			NLog.i(TAG, "hide view");
		}
		hideView();

		handler.removeCallbacksAndMessages(null);
		// The callback runs once and is then cleared, so a later hide does not call it again.
		if (dismissCallback != null) {
			dismissCallback.dismiss();
			dismissCallback = null;
		}
	}

	/**
	 * Show运用
	 */
	public void showView() {
		if (shown) {
			return;
		}
		try {
			// setView must come before hookToastWindow, which copies toast.getView() into
			// mNextView.
			toast.setView(view);

			hookToastWindow();
			showMethod.invoke(toastTn);
		} catch (Exception e) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, e.getMessage());
			}
		}
		// shown becomes true even when reflection failed, so later showView calls do nothing until
		// hideView runs.
		shown = true;
	}

	/**
	 * Hide Toast
	 */
	public void hideView() {
		if (!shown) {
			return;
		}

		try {
			// If hooking failed, hideMethod may be null; the exception is caught and shown is
			// still reset.
			hideMethod.invoke(toastTn);
		} catch (Exception e) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, e.getMessage());
			}
		}
		shown = false;
	}

	/**
	 * Hook Toast窗口
	 */
	private void hookToastWindow() {
		try {
			Field tnField = toast.getClass().getDeclaredField("mTN");
			tnField.setAccessible(true);
			toastTn = tnField.get(toast);
			showMethod = toastTn.getClass().getMethod("show");
			hideMethod = toastTn.getClass().getMethod("hide");

			Field fParam = toastTn.getClass().getDeclaredField("mParams");
			fParam.setAccessible(true);
			layoutParams = (WindowManager.LayoutParams) fParam.get(toastTn);
			// 设置Toast显示的样式
			if (windowFlags < 0) {
				// Without a caller flag, the window cannot take focus, keeps the screen on and
				// turns it on; a caller flag replaces these flags entirely.
				layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
						WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
			} else {
				layoutParams.flags = windowFlags;
			}
			if (fullScreen) {
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			} else {
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			layoutParams.windowAnimations = R.style.base_toast_anim;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			} else {
				layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}
			layoutParams.setTitle("Toast");

			// 要显示的View
			Field fNextView = toastTn.getClass().getDeclaredField("mNextView");
			fNextView.setAccessible(true);
			fNextView.set(toastTn, toast.getView());
		} catch (Exception e) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, e.getMessage());
			}
		}
	}

	public void clearCallback() {
		// Drops the listener without calling it.
		dismissCallback = null;
	}
}
