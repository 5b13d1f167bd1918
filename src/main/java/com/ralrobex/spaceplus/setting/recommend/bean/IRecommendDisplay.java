package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

/**
 * A card of the result page: what it does when its button is pressed. The intent to start, or
 * null when the card did its job itself (or has none).
 */
public interface IRecommendDisplay {
    Intent doAction(Activity activity);
}
