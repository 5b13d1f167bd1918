/*
 * Hosts the result CompleteFragment inside this FrameLayout. Callers first push the cleaned, ROM,
 * RAM and boost values, the mode flags, typeFrom and the recommendation list through setters. Then
 * show() replaces this view's container with the fragment, builds a HeadData from those fields and
 * posts showResult to it. Because the head text is built inside show(), values set afterwards do
 * not reach the header. When the fragment reports completion, the event is forwarded to the
 * listener from setmCleanCallback as onAnimationEnd(null).
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrobex.color.ColorResources;
import com.ralrobex.color.DrawableRes;
import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;

public class CompleteViewNew extends FrameLayout {

    CompleteFragment resultFragment;
    private String cleanedValue;
    private String cleanedUnit;
    private String romValue;
    private String romUnit;
    private String ramValue;
    private String ramUnit;
    private String boostInfo;
    /**
     * The two flags choose the title branch in bindResult: noNeedClean wins first, then junkMode
     * picks between the junk and boost wording.
     */
    private boolean noNeedClean = false;
    private boolean junkMode = true;
    private int minState = -1;
    private int maxState = -1;
    private boolean isShown = false;
    private boolean isReady = false;
    private OnCompleteListener completeCallback;
    Animator.AnimatorListener cleanListener;
    private OnButtonClickListener buttonListener;
    private CompleteConfig dataReporter;
    /**
     * The value 201 routes show() to bindBoostResult. Every other value, including the default -1,
     * goes to bindResult.
     */
    public int typeFrom = -1;
    ArrayList<RecommendDisplayBean> recommendList;

    public CompleteViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean junkMode, boolean noNeedClean) {
        this.junkMode = junkMode;
        this.noNeedClean = noNeedClean;
    }

    public void setIDataReport(CompleteConfig dataReporter) {
        this.dataReporter = dataReporter;
    }

    public CompleteViewNew(Context context) {
        this(context, null);
    }

    public void setOnCompleteCallback(OnCompleteListener callback) {
        this.completeCallback = callback;
    }

    public void show(FragmentManager fm, CompleteFragment rf) {
        // A second call is ignored while isShown is set, so the fragment is added at most once per
        // successful show.
        if (isShown) {
            return;
        }
        // isShown is not set on this path, so a later call with a live manager can still show the
        // page.
        if (fm == null || fm.isDestroyed()) {
            if (DebugUtils.isDebug()) {
                NLog.d("CompleteViewNew", "manager is destroyed");
            }
            return;
        }
        isShown = true;
        resultFragment = rf;
        FragmentTransaction transaction = fm.beginTransaction();
        // This view's own id is used as the container, so the fragment's views are placed inside
        // this FrameLayout.
        transaction.replace(getId(), resultFragment, CompleteFragment.fragmentName());
        try {
            // If commit throws, for example after the activity state is saved, isShown is reset
            // and nothing else runs, so show can be called again.
            transaction.commit();
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            isShown = false;
            return;
        }
        // headData is final because the posted runnable reads it after show returns.
        final HeadData headData = new HeadData();
        // 201: result page of the notification intercept clean
        if (typeFrom == 201) {
            bindBoostResult(headData);
        } else {
            bindResult(headData);
        }
        // The config is only passed on when one was set, so the fragment keeps whatever it already
        // had.
        if (dataReporter != null)
            resultFragment.setConfig(dataReporter);

        resultFragment.setCompleteCallback(new CompleteCallback() {
            @Override
            public void onComplete() {
                if (cleanListener != null) {
                    cleanListener.onAnimationEnd(null);
                }
            }
        });
        // showResult is deferred to the UI thread's queue instead of being called inline, because
        // commit only schedules the transaction.
        post(new Runnable() {
            @Override
            public void run() {
                resultFragment.showResult(headData, recommendList, typeFrom);
            }
        });
    }

    /**
     * The fragment is not removed and isShown stays true. The adapter is refreshed only when the
     * fragment is still added.
     */
    public void dismiss() {
        if (isShown && resultFragment != null && resultFragment.isAdded()) {
            resultFragment.refreshAdapter();
        }
    }

    private void bindResult(HeadData result) {
        if (noNeedClean) {
            // When nothing needed cleaning, the description is emptied and only a fixed title is
            // shown.
            result.setDescription("");
            if (junkMode) {//junkmode use diff ui
                result.setTitle(ResourceUtils.getString(StringRes.result_junk_clean_need_not));
            } else {
                result.setTitle(ResourceUtils.getString(StringRes.result_junk_boost_best_state));
            }
        } else {

            if (junkMode) {
                // The ROM and RAM line is written only when all four parts are non-empty.
                // Otherwise the description is left unset.
                if (!TextUtils.isEmpty(romValue) && !TextUtils.isEmpty(romUnit)
                        && !TextUtils.isEmpty(ramValue) && !TextUtils.isEmpty(ramUnit)) {
                    String use = String.format(getContext().getString(StringRes.result_junk_space_clean_ram_and_rom_size),
                            romValue, romUnit, ramValue, ramUnit);
                    result.setDescription(use);
                }

                String useExternal = String.format(getContext().getString(StringRes.result_junk_space_clean_all_size),
                        cleanedValue, cleanedUnit);

                SpannableStringBuilder spannableString = new SpannableStringBuilder(useExternal);

                ForegroundColorSpan titleSpan = new ForegroundColorSpan(Color.parseColor("#3678EF"));
                // The first occurrence of the value is coloured. For example, with "25" in
                // "Cleaned 25 MB", indexOf returns 8 and the span covers 8 to 10. An empty value
                // gives -1, and then no span is added.
                int start = TextUtils.isEmpty(cleanedValue) ? -1 : useExternal.indexOf(cleanedValue);
                if (start >= 0) {
                    spannableString.setSpan(titleSpan, start, start + cleanedValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                result.setTitleWithSpan(useExternal, spannableString);
            } else {
                if (!TextUtils.isEmpty(boostInfo)) {
                    result.setDescription(boostInfo);
                }
                int color1 = ResourceUtils.getColor(ColorResources.result_white);
                int color2 = Color.parseColor("#3678EF");
                // The title is three font runs: the release label and unit in color1, and the
                // value in color2.
                Spanned org = Html.fromHtml("<html><body><font color=" + color1 + ">" +
                        ResourceUtils.getString(StringRes.result_boost_memory_release) +
                        "</font><font color=" + color2 + ">" + cleanedValue + "</font><font color=" + color1 + ">" +
                        cleanedUnit +
                        "</font></body></html>");
                result.setTitle(org);
            }
        }
        result.setBackgroundColor(ColorResources.result_main_title_color);
        result.setIcon(DrawableRes.result_complete_icon);
        // Unlike bindBoostResult, a null list leaves the item count untouched here.
        if (recommendList != null)
            result.setHasOneItem(recommendList.size());
    }

    private void bindBoostResult(HeadData result) {
        // with the count of notifications cleaned when the page gave it
        result.setTitle(TextUtils.isEmpty(cleanedValue)
                ? ResourceUtils.getString(StringRes.result_notify_intercept_clean_text)
                : ResourceUtils.formatString(StringRes.result_notify_intercept_clean_count, cleanedValue));
        result.setDescription("");
        result.setBackgroundColor(ColorResources.result_main_title_color);
        result.setIcon(DrawableRes.result_complete_icon);
        if (recommendList != null)
            result.setHasOneItem(recommendList.size());
        else
            result.setHasOneItem(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Sets isReady to true for the span of an animation that this listener is attached to, and
     * back to false when it ends.
     */
    Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            isReady = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isReady = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * This listener is called when the fragment's completion callback fires, with a null Animator
     * argument.
     */
    public void setmCleanCallback(Animator.AnimatorListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    public void setOnButtonClickListener(OnButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * The list is kept by reference. Its size at show() time becomes the head's item count.
     */
    public void setmCommands(ArrayList<RecommendDisplayBean> mCommands) {
        this.recommendList = mCommands;
    }

    public void setTypeFrom(int type) {
        this.typeFrom = type;
    }

    public void setmCleanedUnit(String cleanedUnit) {
        this.cleanedUnit = cleanedUnit;
    }

    public void setmCleanedValue(String cleanedValue) {
        this.cleanedValue = cleanedValue;
    }

    public void setRomValue(String romValue) {
        this.romValue = romValue;
    }

    public void setRomUnit(String romUnit) {
        this.romUnit = romUnit;
    }

    public void setRamValue(String ramValue) {
        this.ramValue = ramValue;
    }

    public void setRamUnit(String ramUnit) {
        this.ramUnit = ramUnit;
    }

    public void setBoostInfo(String boostInfo) {
        this.boostInfo = boostInfo;
    }


}
