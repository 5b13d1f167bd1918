/*
 * Header row of the notification guide animation that flashes a translucent overlay and shows a
 * running item count in its title. Child views are looked up once inflation finishes, so the
 * animator getters and setItemNum need an inflated layout. The overridden setAlpha only stores a
 * value and invalidates, and onDraw then pushes that value onto the overlay view. Animating this
 * view's alpha therefore fades the overlay rather than the whole row. Each flash start increments
 * the count and rewrites the title, and the title animation rewrites it again as it begins.
 */
package com.ralrobex.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.ids.ResStrings;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtils;

public class HeadItemView extends RelativeLayout {
    public View firstDiamond;
    public View secondDiamond;
    public View thirdDiamond;
    public View fourthDiamond;
    /**
     * Number of flashes started so far, shown in the title by setItemNum.
     */
    int itemCount = 0;
    private ImageView iconView;
    private TextView titleView;
    private TextView numView;
    private Context context;
    View alphaBackground;
    /**
     * Alpha applied to the overlay on the next draw, not to this view itself.
     */
    private float alpha = 0;

    public HeadItemView(Context context) {
        super(context);
        init(context);
    }

    public HeadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeadItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // A layout skips onDraw by default; without this the stored alpha would never reach the
        // overlay.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = (ImageView) findViewById(SpaceCleanResourceIds.item_icon);
        titleView = (TextView) findViewById(SpaceCleanResourceIds.notify_item_head_title);
        numView = (TextView) findViewById(SpaceCleanResourceIds.item_num);
        firstDiamond = findViewById(SpaceCleanResourceIds.diamonds1);
        secondDiamond = findViewById(SpaceCleanResourceIds.diamonds2);
        thirdDiamond = findViewById(SpaceCleanResourceIds.diamonds3);
        fourthDiamond = findViewById(SpaceCleanResourceIds.diamonds4);
        alphaBackground = findViewById(SpaceCleanResourceIds.item_alpha_bg);
    }

    @Override
    public void setAlpha(float alpha) {
        // The property animator on "alpha" calls this setter, and a redraw is requested only when
        // the value actually changes.
        if (this.alpha != alpha) {
            this.alpha = alpha;
            invalidate();
        }
    }

    public ObjectAnimator getFlashAnim() {
        // Animates the overlay from 0 to 0.3 over 200 ms; when it ends the value is reset to 0 and
        // the overlay is hidden again.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 0.3f).setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                alphaBackground.setVisibility(View.VISIBLE);
                itemCount++;
                setItemNum(itemCount);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(0);
                alphaBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                setAlpha(0);
            }
        });
        return anim;
    }

    public ObjectAnimator getIconAnim() {
        int displacement = ScreenUtils.dpToPx(context, 8);

        ObjectAnimator anim = ObjectAnimator.ofFloat(iconView, "translationX", 0.0f, -displacement);
        anim.setDuration(300);
        return anim;
    }

    public ObjectAnimator getTitleAnim() {
        int displacement = ScreenUtils.dpToPx(context, 10);
        ObjectAnimator anim = ObjectAnimator.ofFloat(titleView, "translationY", 0.0f, -displacement);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                setItemNum(itemCount);
            }
        });
        return anim;
    }

    public void setItemNum(int num) {

        // Formats the localized title with the count and then highlights it; if highlighting
        // returns null, the plain formatted string is shown instead.
        String showText = ResourceUtils.getString(ResStrings.notifybox_guide_num_title, num);

        SpannableString spannableString = DeviceUtils.highlightText(showText, ColorResources.notifybox_item_first_num, false);
        if (spannableString != null) {
            titleView.setText(spannableString);
        } else {
            titleView.setText(showText);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when the overlay id is not in the inflated layout, or before inflation has
        // finished.
        if (alphaBackground != null) {
            alphaBackground.setAlpha(alpha);
        }
    }
}
