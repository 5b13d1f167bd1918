/*
 * Card view that inflates a recommendation layout into itself and shows a title, a prompt, an
 * action button, an icon and a result prompt. The text setters store each value and push it to the
 * matching TextView, showing null as empty text. Clicks on the action button go to whatever
 * listener is set at click time. startExpandAnimation reshapes the card from its measured state
 * into a compact result state over 300 ms, fading the original content out and the result prompt
 * in. A running animation is cancelled when the view leaves the window.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.color.DrawableRes;
import com.ralrobex.color.IdRes;
import com.ralrobex.color.LayoutRes;
import com.ralrobex.color.ResourceIds;
import com.ralrobex.spaceplus.base.image.ImageLoader;
import com.ralrobex.spaceplus.base.image.ImageOptions;

/**
 * 后台自动清理推荐卡片view
 */

public class AutoCleanItemView extends CardView {

    /**
     * Built in bindTexts during construction, so it exists before any setIconUrl call uses it.
     */
    private ImageOptions imageOptions;

    private Context context;
    View buttonContainer;

    private String title = "";
    private String prompt = "";
    private String actionName = "";
    private String resultPrompt = "";

    OnClickListener openAutoCleanListener = null;

    TextView actionButton;
    TextView promptView;
    ImageView iconView;
    TextView resultPromptView;
    TextView titleView;
    View rootView;

    /**
     * These start and end values are captured when the expand animation begins and are read on
     * every frame of it.
     */
    public int cardStartHeight = 0;
    public float cardEndHeight = 0;

    public int buttonStartHeight;
    public int buttonEndHeight;
    public float buttonStartY;
    public int buttonStartPadding = 0;

    public int rootPaddingBottom = 0;

    private ValueAnimator animator = null;


    public AutoCleanItemView(Context context) {
        this(context, null);
    }

    public AutoCleanItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public AutoCleanItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        this.context = getContext();
        // Inflating with this card as the parent attaches the layout to the card, so the lookups
        // below search the card's own tree.
        View view = LayoutInflater.from(context).inflate(LayoutRes.result_recommend_card_for_setting, this);
        rootView = findViewById(IdRes.rootView);
        buttonContainer = view.findViewById(IdRes.btn_container);
        resultPromptView = (TextView) view.findViewById(IdRes.tv_already_open);
        titleView = (TextView) view.findViewById(IdRes.recommend_main);
        promptView = (TextView) view.findViewById(IdRes.recommend_text);
        actionButton = (TextView) view.findViewById(IdRes.result_card_button);
        iconView = (ImageView) view.findViewById(IdRes.result_card_icon);
        // The fields still hold their empty defaults here, so the views start blank until the
        // setters run.
        bindTexts();
        bindClick();
    }

    private void bindTexts(){
        setTextOrEmpty(titleView, this.title);
        //描述
        setTextOrEmpty(promptView, this.prompt);

        setTextOrEmpty(actionButton, this.actionName);
        setTextOrEmpty(resultPromptView, this.resultPrompt);

        imageOptions = createImageOptions();
    }

    private void bindClick() {
        if (actionButton != null) {
            // The wrapper reads openAutoCleanListener on each click, so a listener set after
            // construction still takes effect; with none set, the click does nothing.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openAutoCleanListener != null) {
                        openAutoCleanListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Must run after layout, because it reads the current heights, y position and paddings as the
     * animation's starting point.
     */
    public void startExpandAnimation() {
        buttonStartHeight = buttonContainer.getHeight();
        buttonEndHeight  = (int) getResources().getDimension(ResourceIds.result_auto_clean_open_view_end_height);
        buttonStartY = buttonContainer.getY();

        cardStartHeight = getHeight();
        // The card and the button container both move toward the same dimension resource.
        cardEndHeight = getResources().getDimension(ResourceIds.result_auto_clean_open_view_end_height);

        buttonStartPadding = buttonContainer.getPaddingLeft();
        rootPaddingBottom = rootView.getPaddingBottom();


        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // factor runs from 0 to 1, eased by the accelerate-decelerate interpolator, and
                // each property moves linearly with it.
                float factor = (float) animation.getAnimatedValue();

                //card height anim
                int cardHeight = (int) interpolate(cardStartHeight, cardEndHeight, factor);
                ViewGroup.LayoutParams params = getLayoutParams();
                params.height = cardHeight;
                setLayoutParams(params);

                //rootView
                int rootPaddingBottom = (int) interpolate(AutoCleanItemView.this.rootPaddingBottom, 0.0F, factor);
                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), rootPaddingBottom);

                //按钮
                float buttonY = interpolate(buttonStartY, 0.0F, factor);
                buttonContainer.setY(buttonY);

                int buttonHeight = (int) interpolate(buttonStartHeight, buttonEndHeight, factor);
                ViewGroup.LayoutParams buttonParams = buttonContainer.getLayoutParams();
                buttonParams.height = buttonHeight;
                buttonContainer.setLayoutParams(buttonParams);
                int buttonPadding = (int) interpolate(AutoCleanItemView.this.buttonStartPadding, 0.0F, factor);
                buttonContainer.setPadding(buttonPadding, 0, buttonPadding, 0);

                //alpha
                float buttonAlpha = interpolate(1.0f, 0.0f, factor);
                actionButton.setAlpha(buttonAlpha);
                titleView.setAlpha(buttonAlpha);
                promptView.setAlpha(buttonAlpha);
                iconView.setAlpha(buttonAlpha);
                resultPromptView.setAlpha(1.0f - buttonAlpha);
            }
        });
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The result prompt is made visible at the start so that its fade-in can be seen.
                resultPromptView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The action button leaves the layout once it has fully faded. This also runs on
                // cancel, because ValueAnimator calls onAnimationEnd after cancelling.
                actionButton.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Linear interpolation: with start 100, end 40 and factor 0.5, the result is 100 + (-60 × 0.5)
     * = 70.
     */
    private float interpolate(float start, float end, float factor) {
        return start + (end - start) * factor;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops frame updates from changing a detached view's layout params.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setOpenAutoCleanClickListener(OnClickListener openAutoCleanListener) {
        this.openAutoCleanListener = openAutoCleanListener;
    }

    public void setTitle(String title){
        // Only the title maps null to empty in its field; the other setters keep null and rely on
        // setTextOrEmpty to display it as empty.
        this.title = title == null? "" : title;
        setTextOrEmpty(titleView, this.title);
    }

    private void setTextOrEmpty(TextView v,String title){
        if(v == null)return;
        v.setText(title == null? "" : title);
    }

    public void setPrompt(String prompt){
        this.prompt = prompt;
        setTextOrEmpty(promptView,this.prompt);
    }

    public void setActionName(String actionName){
        this.actionName = actionName;
        setTextOrEmpty(actionButton,this.actionName);
    }

    public void setResultPrompt(String result){
        this.resultPrompt = result;
        setTextOrEmpty(resultPromptView,this.resultPrompt);
    }

    public void setIcon(int iconRes){
        iconView.setImageResource(iconRes);
    }

    public void setIconUrl(String url,int defaultRes){
        loadIcon(iconView, url, defaultRes);
    }

    private void loadIcon(ImageView imageView, String url, int defaultRes) {
        // An empty or null URL shows the default resource directly; otherwise the loader uses the
        // card background as both placeholder and error image.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        ImageLoader.getInstance().load(imageView, url, imageOptions);
    }

    private ImageOptions createImageOptions() {
        ImageOptions options = new ImageOptions();
        options.placeholderRes = DrawableRes.result_card_bg;
        options.errorRes = DrawableRes.result_card_bg;
        return options;
    }
}
