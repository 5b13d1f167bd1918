/*
 * Base recommendation card: public display fields with empty-string defaults, plus a doAction that
 * turns target into an intent through IntentBuilder. Instances are Serializable, so every field a
 * subclass adds must be serializable too for the object to be written out.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;

import com.ralrobex.spaceplus.util.IntentBuilder;
import com.ralrobex.spaceplus.util.action.ActionHandler;

import java.io.Serializable;

public class RecommendDisplayBean implements IRecommendDisplay, ActionHandler, Serializable {
    public String icon = "";
    public String title = "";
    public String content = "";
    public String btnContent = "";
    public String type;
    public int order;
    public String language = "";
    public String resultPageType = "";
    public int code;
    public String target = "";
    public int iconDefaultId;
    public int contentId;

    @Override
    public String toString() {
        return "RecommendDisplayBean{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", target=" + target +
                '}';
    }


    /**
     * contentId is an int, so this returns its decimal text, which is "0" when the field was never
     * set.
     */
    public String getContentId() {
        return String.valueOf(contentId);
    }

    @Override
    public Intent doAction(Activity activity) {
        // Only a null target is rejected; the empty default still goes to buildIntent. A null or
        // finishing activity yields null.
        if (target != null && activity != null && !activity.isFinishing()) {
            return IntentBuilder.buildIntent(activity, target);
        }
        return null;
    }
}
