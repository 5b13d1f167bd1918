/*
 * Header of the result page that plays a pop-in and collapse animation. It inflates a layout with
 * an animated part (title, description, icon and circle) and a static collapsed row that stays
 * hidden at first. startDelayed builds an AnimatorSet once: it scales in the icon and then the
 * circle, fades the circle when there are several items, and shrinks the header from its measured
 * height to a fixed dimension. When the set starts, prepareLayout snapshots sizes and positions.
 * When the collapse starts, the text is copied into the static row and that row replaces the
 * animated views.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.color.DimenRes;
import com.ralrobex.color.IdRes;
import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.antivirus.view.ElasticInterpolator;

/**
 * HeadAnimView ,view can be collapse.
 */

public class HeadAnimView extends RelativeLayout {
    private Context context;
    AnimatorSet animatorSet;
    ResultAnimatorListener antivirusListener;

    /**
     * Both heights are captured in prepareLayout. The collapse animator interpolates the header
     * height from fullHeight down to targetHeight.
     */
    float fullHeight = 0f;
    float targetHeight = 0f;
    private float iconSize = 0f;
    private float iconOffsetStart = 0f;
    private float iconOffsetEnd = 0f;
    private float descOffsetStart = 0f;
    private float descOffsetEnd = 0f;
    private float desMarginStart = 0f;
    private float desMarginEnd = 0f;
    /**
     * These hold the icon's and description's positions before their layout params are replaced.
     * They are reapplied as translations so the views stay where they were laid out.
     */
    private PointF iconPos = new PointF();
    /**
     * Set in prepareLayout to half the height left over around the title or the description block
     * within targetHeight.
     */
    public Float titleOffset = 0f;
    public Float extraOffset = 0f;
    private PointF descPos = new PointF();
    public View descLayout;
    public TextView descView;
    private SpannableStringBuilder descSpanned = null;
    public TextView titleView;
    public ImageView iconView;
    View circularView;
    RelativeLayout staticLayout;
    TextView titleView2;
    TextView descView2;
    private int imageResId;
    private CharSequence title = "";
    private CharSequence description = "";
    /**
     * Set through setIsHasOneItem. A value above 1 adds the circle fade and delays the collapse. A
     * value of 1 or more swaps to the static row when the collapse starts. A value of 0 leaves the
     * height unchanged during the collapse.
     */
    int itemCount;
    /** Whether the page shows a single card (set by HeadAdapter when the view is made). */
    public boolean singleItem;
    public boolean isReady;
    /**
     * Half of targetHeight minus the card icon height, used as both the X and Y offset of the
     * collapsed icon. For example, a target of 56 px and an icon of 40 px give 8 px.
     */
    private float spare = 0f;
    private float descSpare = 0f;

    public HeadAnimView(Context context) {
        super(context);
        init();
    }

    public HeadAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        inflateViews();
    }

    private void inflateViews() {
        // The text sizes are already in pixels from getDimensionPixelSize, so they are applied
        // with COMPLEX_UNIT_PX to avoid scaling them a second time.
        int title_1Size = this.getResources().getDimensionPixelSize(DimenRes.result_sp_18);
        context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.result_lay_clean_complete_head, this);

        titleView = (TextView) view.findViewById(IdRes.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_1Size);

        int desSize = this.getResources().getDimensionPixelSize(DimenRes.result_sp_12);
        descView = (TextView) view.findViewById(IdRes.tv_des);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize);
        // Mirrors every description change into descView2 and hides it when the text is blank. For
        // example, "  " trims to length 0, so descView2 becomes GONE.
        descView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (descView2 != null && s != null) {
                    descView2.setText(s);
                    if (s.toString().trim().length() == 0) {
                        descView2.setVisibility(GONE);
                    } else {
                        descView2.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // On a system UI visibility change, descView2 is hidden again if the main description is
        // blank.
        descView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (descView2 != null && descView.getText().toString().trim().length() == 0) {
                    descView2.setVisibility(GONE);
                }
            }
        });
        iconView = (ImageView) view.findViewById(IdRes.imageView);
        descLayout = view.findViewById(IdRes.lay_des);

        circularView = view.findViewById(IdRes.circularView);
        titleView2 = (TextView) view.findViewById(IdRes.tv_title2);
        descView2 = (TextView) view.findViewById(IdRes.tv_des2);
        descView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, desSize);
        staticLayout = (RelativeLayout) view.findViewById(IdRes.rl_static);
        // The static row stays hidden until the collapse animator starts.
        staticLayout.setVisibility(View.GONE);
    }

    /**
     * With more than one item the timeline is: icon scale from 0 to 1500 ms, circle scale from 300
     * to 1300 ms, circle fade from 1500 to 1800 ms, and collapse from 1800 to 2300 ms. Otherwise
     * the collapse runs from 1500 to 2000 ms without the fade. Measurements are taken in
     * onAnimationStart, not when the set is built, so they reflect the laid-out sizes.
     */
    final void playAnimations() {
        ValueAnimator collapseAnimator = createCollapseAnimator();
        ValueAnimator circularFadeAnimator = createCircleFadeAnimator();
        ValueAnimator iconScaleAnimator = createIconScaleAnimator();
        ValueAnimator circularScaleAnimator = createCircularScaleAnimator();
        animatorSet = new AnimatorSet();
        animatorSet.play(iconScaleAnimator);
        animatorSet.play(circularScaleAnimator).after(300);
        if (itemCount > 1) {
            animatorSet.play(circularFadeAnimator).after(1500);
            animatorSet.play(collapseAnimator).after(1800);
        } else {
            animatorSet.play(collapseAnimator).after(1500);
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            public void onAnimationEnd(Animator animation) {
                if (antivirusListener != null) {
                    antivirusListener.onAnimationEnd();
                }
            }

            public void onAnimationStart(Animator animation) {
                prepareLayout();
            }

            public void onAnimationCancel(Animator animation) {
                if (antivirusListener != null) {
                    antivirusListener.onAnimationCancel();
                }
            }

            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    final void prepareLayout() {
        fullHeight = this.getHeight();
        if (itemCount == 1) {
            targetHeight = getResources().getDimension(DimenRes.result_complete_head_height);
        } else {
            targetHeight = getResources().getDimension(DimenRes.result_complete_head_height);
        }
        iconSize = iconView.getHeight();
        iconPos.x = iconView.getX();
        iconPos.y = iconView.getY();
        if (itemCount == 1) {
            float iconShift = getResources().getDimension(DimenRes.result_clean_result_head_item_image_margintop)
                    - getResources().getDimension(DimenRes.result_antivirus_head_item_image_end_margintop_one_item);
        } else {
            float iconShift = getResources().getDimension(DimenRes.result_clean_result_head_item_image_margintop)
                    - getResources().getDimension(DimenRes.result_antivirus_head_item_image_end_margintop_more_item);
        }
        spare = (targetHeight - getResources().getDimension(DimenRes.result_card_icon_height)) / 2;
        descPos.x = descLayout.getX();
        descPos.y = descLayout.getY();
        if (itemCount == 1) {
            float descShift = getResources().getDimension(DimenRes.result_clean_result_head_item_lay_des_margintop)
                    - getResources().getDimension(DimenRes.result_antivirus_head_item_lay_des_end_margintop_one_item);
        } else {
            float descShift = getResources().getDimension(DimenRes.result_clean_result_head_item_lay_des_margintop)
                    - getResources().getDimension(DimenRes.result_antivirus_head_item_lay_des_end_margintop_more_item);
        }

        // A blank description hides descView and centres on the title's height. Otherwise it
        // centres on the whole description block. For example, a target of 120 with a title of 40
        // gives an offset of 40.
        if (descView.getText().toString().trim().length() == 0) {
            descView.setVisibility(View.GONE);
            titleOffset = (targetHeight - titleView.getHeight()) / 2;
        } else {
            titleOffset = (targetHeight - descLayout.getHeight()) / 2;
        }
        // The fresh layout params carry no placement rules, so the views fall back to the parent's
        // top-left. The X and Y snapshots reapplied as translations keep them in their original
        // spots.
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        descLayout.setLayoutParams(descParams);
        descLayout.setTranslationX(descPos.x);
        descLayout.setTranslationY(descPos.y);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int) iconSize, (int) iconSize);
        iconView.setLayoutParams(iconParams);
        iconView.setTranslationX(iconPos.x);
        iconView.setTranslationY(iconPos.y);
        // Both the icon and the circle start at scale 0 so their scale animators grow them from
        // nothing. The circle reuses the icon's params, so it has the same size and position.
        iconView.setScaleY(0f);
        iconView.setScaleX(0f);
        iconView.setVisibility(VISIBLE);
        circularView.setLayoutParams(iconParams);
        circularView.setTranslationX(iconPos.x);
        circularView.setTranslationY(iconPos.y);
        circularView.setScaleY(0f);
        circularView.setScaleX(0f);
        circularView.setVisibility(VISIBLE);
        desMarginStart = getResources().getDimensionPixelSize(DimenRes.result_antivirus_head_item_des_margintop_start);
        desMarginEnd = getResources().getDimensionPixelSize(DimenRes.result_antivirus_head_item_des_margintop_end);
    }


    private ValueAnimator createCircleFadeAnimator() {
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setDuration(300);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The animated value maps linearly to the drawable's alpha. For example, 0.5
                // becomes 127. A view without a background is skipped.
                int alpha = (int) (value * 1.0f * 255);
                Drawable drawable = circularView.getBackground();
                if (drawable != null) {
                    drawable.setAlpha(alpha);
                    circularView.setBackgroundDrawable(drawable);
                }

            }
        });
        return anim;
    }

    private ValueAnimator createIconScaleAnimator() {
        // Scales the icon from 0 to 1 over 1500 ms with the elastic interpolator. The circle
        // animator below does the same over 1000 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setInterpolator(new ElasticInterpolator(2, 0.5f));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                iconView.setScaleX(value);
                iconView.setScaleY(value);
            }
        });
        anim.setDuration(1500);
        return anim;
    }

    private ValueAnimator createCircularScaleAnimator() {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setInterpolator(new ElasticInterpolator(2, 0.5f));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                circularView.setScaleX(value);
                circularView.setScaleY(value);
            }
        });
        anim.setDuration(1000);
        return anim;
    }


    private ValueAnimator createCollapseAnimator() {
        // The value runs from 1 down to 0, so the header height moves from fullHeight to
        // targetHeight.
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setDuration(500);
        anim.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // At the start of the collapse, the animated title and description hand their text
                // and visibility to the static row, and the circle is hidden.
                if (itemCount >= 1) {
                    titleView.setVisibility(View.GONE);
                    // the icon stays, at the start of the collapsed head and centred in its height
                    iconView.setTranslationX(spare);
                    iconView.setTranslationY(spare);
                    titleView2.setText(titleView.getText());
                    descView2.setText(descView.getText());
                    descView2.setVisibility(descView.getVisibility());
                    descView.setVisibility(View.GONE);
                    circularView.setVisibility(View.GONE);
                    staticLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With no items, the height is left as it is.
                if (itemCount > 0) {
                    float value = (float) animation.getAnimatedValue();
                    int currentHeight = (int) interpolate(fullHeight, targetHeight, value);
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = (int) currentHeight;
                    setLayoutParams(params);
                }
            }

            /**
             *
             * @param A start
             * @param B end
             * @param V value [0,1.0]
             */
            private float interpolate(float A, float B, float V) {
                // V = 1 gives A and V = 0 gives B. For example, with A = 300, B = 120 and V = 0.5,
                // the result is 300 - 0.5 * 180 = 210.
                return A - (1f - V) * (A - B);
            }
        });

        return anim;
    }


    /**
     * The set is built on the first run only, and later calls restart the same set. After a detach
     * the set is null, so it is built again.
     */
    public void startDelayed(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animatorSet == null) {
                    playAnimations();
                }
                if (animatorSet != null) {
                    animatorSet.start();
                }
            }
        }, delay);
    }

    public void setAntivirusResultAnimatorListener(ResultAnimatorListener listener) {
        antivirusListener = listener;
    }

    public void setTitle(CharSequence text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDescription(CharSequence text) {
        this.description = text;
        if (descView != null) {
            descView.setText(description);
        }
    }

    /**
     * A SpannableStringBuilder argument selects this overload, which stores the text in
     * descSpanned instead of description.
     */
    public void setDescription(SpannableStringBuilder text) {
        this.descSpanned = text;
        if (descView != null) {
            descView.setText(descSpanned);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setImageResourceId(int resID) {
        this.imageResId = resID;
        if (iconView != null) {
            iconView.setImageResource(imageResId);
        }
    }


    /**
     * Stores an item count, not a flag. playAnimations, prepareLayout and the collapse animator
     * read it.
     */
    public void setIsHasOneItem(int number) {
        itemCount = number;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            // cancel runs before the listener is cleared, so a running set can still report the
            // cancel to it.
            animatorSet.cancel();
            animatorSet = null;
        }
        if (antivirusListener != null)
            antivirusListener = null;
    }

}
