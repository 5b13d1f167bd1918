/*
 * Binds a presenter to a view; detach undoes attach.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

public interface PresenterView<V extends PresentableView> {
	
	public void attach(V view);
	
	public void detach();

}
