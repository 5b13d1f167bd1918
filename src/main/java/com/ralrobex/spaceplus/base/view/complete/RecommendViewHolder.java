/*
 * Holds the views of one recommendation card for RecommendCardAdapter and lets it check the
 * accessibility service and the boost engine. Each check asks a module, through ModuleDelegate,
 * for a number and then shows the main layout or calls the prompt methods. showMainLayout and
 * dismissPrompt run only while animateEnabled is true, and the constructor sets it to false. The
 * constructor also gives the item full-width params with 8dp left, right and top margins.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.color.IdRes;
import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.mig.commonframework.base.BaseApplication;

public class RecommendViewHolder extends BaseViewHolder {

    TextView titleView;
    TextView contentView;
    TextView actionButton;
    ImageView iconView;
    private View mainLayout;


    /**
     * Controls every showMainLayout and dismissPrompt call in the checks. It is package-private
     * and starts false, so those calls happen only after other code in this package sets it.
     */
    boolean animateEnabled;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        animateEnabled = false;
        titleView = (TextView) itemView.findViewById(IdRes.recommend_main);
        contentView = (TextView) itemView.findViewById(IdRes.recommend_text);
        actionButton = (TextView) itemView.findViewById(IdRes.result_card_button);
        iconView = (ImageView) itemView.findViewById(IdRes.result_card_icon);
        mainLayout=itemView.findViewById(IdRes.main_layout);


        RecyclerView.LayoutParams layoutparams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int m = DisplayUtils.toPx(SpaceApplication.getAppContext(), 8.0f);
        layoutparams.leftMargin = m;
        layoutparams.rightMargin = m;
        layoutparams.topMargin = m;
        itemView.setLayoutParams(layoutparams);
    }


    private void dismissPrompt() {

    }

    public void showMainLayout() {
        // Requires the layout to contain main_layout. Without it, mainLayout is null and this call
        // throws.
        mainLayout.setVisibility(View.VISIBLE);
    }

    public void showPrompt(String prompt) {
    }

    /**
     *检查辅助加速
     */
    public void checkAccessibilityBoost(RecommendDisplayBean bean){
        // Uses the application context, so this check needs no activity.
        Context context = BaseApplication.getAppContext();
        // Acts only for code 3006. Any other code returns without a lookup.
        if (3006 == bean.code) {
            // Checks whether this app's monitor service is enabled, using the package name and the
            // service class name.
            boolean isEnable = AccessibilityHelper.isAccessibilityServiceEnabled(context, context.getPackageName(), MonitorAccessibilityService.class.getName());
            if (!isEnable) {
                if (animateEnabled) {
                    showMainLayout();
                }
            } else {
                // Starts at 0, so a failed module call takes the else branch and shows the main
                // layout when animation is enabled.
                int result = 0;
                try {
                    result = ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.boostengine", 2, null).getInt("result");
                } catch (DelegateException e) {
                    e.printStackTrace();
                }

                // A boost engine result of 3 shows the super boost prompt. Any other value shows
                // the main layout when animation is enabled.
                if (result == 3) {
                    showPrompt(ResourceUtils.getString(StringRes.result_recommend_super_boost_prompt));
                    if (animateEnabled) {
                        dismissPrompt();
                    }

                } else {
                    if (animateEnabled) {
                        showMainLayout();
                    }
                }
            }

        }

    }


    /**
     * Asks the boost module, using the caller's context, for the state of a code 3004 card, and
     * updates the card from the answer.
     */
    public void checkBoostEngine(RecommendDisplayBean bean, Context context) {

        if (3004 == bean.code) {
            // A DelegateException leaves result at 0, which matches neither branch, so the card is
            // left unchanged.
            int result = 0;
            try {
                result = ModuleDelegate.getInstance().callWithContext("com.ralrobex.spaceplus.module.boost", 6, null, context).getInt("result");
            } catch (DelegateException e) {
                e.printStackTrace();
            }

            // A result of 1 shows the main layout when animation is enabled, and 2 shows the super
            // boost prompt. Any other value does nothing.
            if (result == 1) {
                if (animateEnabled) {
                    showMainLayout();
                }

            } else if (result == 2) {
                showPrompt(ResourceUtils.getString(StringRes.result_recommend_super_boost_prompt));
                if (animateEnabled) {
                    dismissPrompt();
                }
            }
        }
    }
}
