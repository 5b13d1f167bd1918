/*
 * Supplies a menu item's action view: each onCreateActionView call inflates the junk menu layout
 * with no parent, keeps it in actionView and attaches the stored click listener.
 */
package com.ralrobex.spaceplus.junk.menu;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrobex.spaceplus.junk.JunkLayouts;

public class JunkMenuActionProvider extends ActionProvider {
	
	private View actionView;
	/**
	 * Read only when the action view is created, so the view gets whatever listener this field
	 * holds at that moment.
	 */
	private View.OnClickListener clickListener;
	
	public JunkMenuActionProvider(Context context) {
		super(context);
	}
	

	@Override
	public View onCreateActionView() {
		actionView =LayoutInflater.from(getContext()).inflate(JunkLayouts.junk_menu_action_provider, null, false);
		actionView.setOnClickListener(clickListener);
		return actionView;
	}

	

}
