/*
 * A card that offers to turn on automatic cleaning. It shows a title, a description, an open
 * button and a result text, all set through setters that store the string and push it into the
 * inflated views. Tapping the open button first calls the caller's listener and then runs a 300 ms
 * ease-in-out animation. That animation moves the card's layout height from its height at click
 * time to a dimension resource. A running animation is cancelled when the view leaves the window.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.view.statescalebtn.StateScaleButton;
import com.ralrobex.spaceplus.junk.DimenIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;

/**
 *
 * 自动清理item图标
 */
public class AutoCleanItemView extends CardView {
    private Context mContext;
    /**
     * Start and end heights of the card, captured in playAnim and read by the update listener on
     * every frame.
     */
    public int viewStartHeigth = 0;
    public float viewEndHeigth = 0;
    public int btn_container_paddingLR = 0;
    public int view_paddingB = 0;
    public int btn_container_startHeight;
    public int btn_container_endHeight;
    public float btn_container_startY;
    View rootView;
    View btn_container;
    TextView tv_title;
    TextView tv_des;
    StateScaleButton tv_open;
    TextView tv_already_open;
    /**
     * The animator currently running; it is null before the first click and after detach.
     */
    private ValueAnimator anim = null;
    /**
     * These start empty, so initData in the constructor writes empty strings until the setters are
     * called.
     */
    private String title = "";
    private String prompt = "";
    private String actionName = "";
    private String resultPrompt = "";

    public AutoCleanItemView(Context context) {
        this(context, null);
    }

    public AutoCleanItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCleanItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mContext = getContext();
        // The layout is inflated with this card as its root, so its children become children of
        // the card. The field rootView is then looked up by id inside them.
        View rootView = LayoutInflater.from(mContext).inflate(JunkLayouts.junk_auto_clean_open_view, this);
        this.rootView = findViewById(JunkViewIds.rootView);
        btn_container = rootView.findViewById(JunkViewIds.btn_container);
        tv_already_open = (TextView) rootView.findViewById(JunkViewIds.tv_already_open);
        tv_title = (TextView) rootView.findViewById(JunkViewIds.tv_title);
        tv_des = (TextView) rootView.findViewById(JunkViewIds.tv_des);
        tv_open = (StateScaleButton) rootView.findViewById(JunkViewIds.tv_open);
        // Views must be found before initData and initClick, because both read the view fields;
        // either one skips a view that is missing.
        initData();
        initClick();
    }

    private void initData() {
        setText(tv_title, title);
        setText(tv_des, prompt);
        setText(tv_open, actionName);
        setText(tv_already_open, resultPrompt);

    }

    private void initClick() {

        if (tv_open != null) {
            tv_open.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the animation starts, and the animation plays
                    // whether or not a listener is set.
                    if (openAutoCleanClickListener != null) {
                        openAutoCleanClickListener.onClick(v);
                    }
                    //点击开启自动清理
                    playAnim();
                }
            });
        }

    }

    /**
     * Sizes are read at click time, so the animation starts from the card's laid-out height, which
     * is 0 if the card has not been laid out yet.
     */
    final void playAnim() {
        btn_container_startHeight = btn_container.getHeight();
        btn_container_endHeight = (int) getResources().getDimension(DimenIds.junk_auto_clean_open_view_end_height);
        btn_container_startY = btn_container.getY();
        viewStartHeigth = this.getHeight();
        viewEndHeigth = getResources().getDimension(DimenIds.junk_auto_clean_open_view_end_height);
        btn_container_paddingLR = btn_container.getPaddingLeft();
        view_paddingB = rootView.getPaddingBottom();
        anim = ValueAnimator.ofFloat(0.0f, 1.0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float currentValue = (Float) animator.getAnimatedValue();
                // Example: with start 300 and end 120 px, a value of 0.5 gives 300 + (120 - 300) *
                // 0.5 = 210. The cast truncates any fraction.
                int currentHeigth = (int) calculateCurrentValue(viewStartHeigth, viewEndHeigth, currentValue);
                AutoCleanItemView.this.getLayoutParams().height = currentHeigth;
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect on this frame.
                requestLayout();
            }
        });

        anim.setDuration(300);

        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * Linear interpolation: 0 returns startValue and 1 returns endValue.
     */
    final float calculateCurrentValue(float startValue, float endValue, float currentValue) {
        float currentValueResult = startValue + (endValue - startValue) * currentValue;
        return currentValueResult;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops update callbacks from resizing a card that is no longer in a window.
        if (anim != null) {
            anim.cancel();
            anim = null;
        }
    }

    OnClickListener openAutoCleanClickListener = null;

    public void setOpenAutoCleanClickListener(OnClickListener openAutoCleanClickListener) {
        this.openAutoCleanClickListener = openAutoCleanClickListener;
    }


    public void setTitle(String title) {
        // Only setTitle turns null into "" in the field. The other setters store null as given,
        // and setText shows it as empty text.
        this.title = title == null ? "" : title;
        setText(tv_title, this.title);
    }

    /**
     * Null-safe for both arguments. A missing view is skipped, and a null string is shown as "".
     */
    private void setText(TextView textView, String title) {
        if (textView != null) {
            textView.setText(title == null ? "" : title);
        }

    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        setText(tv_des, this.prompt);

    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
        setText(tv_open, this.actionName);

    }

    public void setResultPrompt(String resultPrompt) {
        this.resultPrompt = resultPrompt;
        setText(tv_already_open, this.resultPrompt);

    }
}
