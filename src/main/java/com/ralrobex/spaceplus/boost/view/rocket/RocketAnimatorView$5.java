package com.ralrobex.spaceplus.boost.view.rocket;

import android.view.View;

import com.ralrobex.spaceplus.boost.engine.BoostStringRes2;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * RocketLayout progress events, applied to the owner's prompt and buttons.
 */
class RocketAnimatorView$5 implements  RocketLayoutCallback{

	final RocketAnimatorView owner;

	RocketAnimatorView$5(RocketAnimatorView view) { owner = view; }
	@Override
	public void onAllShown() {
		if(owner.topMode){
			owner.progressPrompt.setVisibility(View.INVISIBLE);
			owner.stopButton.setVisibility(View.GONE);
		}
		// Reports completion with false and null only while the result callback is still
		// reachable.
		if (owner.listenerRef != null && owner.listenerRef.get() != null) {
			owner.listenerRef.get().onCallback(false,null);
		}
	}

	@Override
	public void onItemShown(String imgName, String name, int numShown) {
		// Caps the shown count, e.g. 12 shown of 10 displays 10 of 10.
		if (numShown >= owner.totalCount) {
			numShown = owner.totalCount;
		}

		String progressPromptText = ResourceUtils.getString(BoostStringRes2.boostengine_stopping_which,
				numShown, owner.totalCount, name);
		owner.progressPrompt.setText(progressPromptText);
	}
}
