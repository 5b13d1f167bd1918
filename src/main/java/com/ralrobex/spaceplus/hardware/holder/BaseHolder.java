/*
 * Base ViewHolder that keeps a Context for subclasses; bind does nothing unless a subclass
 * overrides it.
 */
package com.ralrobex.spaceplus.hardware.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseHolder extends RecyclerView.ViewHolder{

	protected Context context;
	
	public BaseHolder(View itemView,Context context) {
		super(itemView);
		this.context = context;
	}
	
	
	public void bind(Object t){
		
		
	}
	
	

}
