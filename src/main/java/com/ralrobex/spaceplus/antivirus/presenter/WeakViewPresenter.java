/*
 * Keeps the view only through a weak reference, so getView returns null and isAttached false after
 * detach or once the view is garbage-collected; callers must check.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

import java.lang.ref.WeakReference;

public abstract class WeakViewPresenter<V extends PresentableView> implements PresenterView<V> {
	
	private WeakReference<V> viewRef;

	@Override
	public void attach(V view) {
		viewRef = new WeakReference<V>(view);
	}
	
	public V getView(){
		return viewRef == null? null : viewRef.get();
	}
	
	public boolean isAttached() {
		return viewRef != null && viewRef.get() != null;
	}

	@Override
	public void detach() {
		if(viewRef != null) {
			viewRef.clear();
			viewRef = null;
		}
	}
	

}
