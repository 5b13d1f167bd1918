/*
 * Displays a vertical stack of one head item and four colored rows, and builds the animation that
 * moves each row into a slot on the head item. inflateItems adds the five children and gives the
 * rows their colors and alphas. getAnim then plays the head icon and title, followed, for each row
 * in turn, by a fly step and a flash. During a fly step, the row and the head item are captured as
 * bitmaps and hidden, and onDraw paints the bitmaps in their place. The moving bitmap is scaled
 * and placed by the btm* values, which ObjectAnimator sets by name through the public setters.
 * When a fly step ends, the bitmaps are recycled, the head item is shown again and the target slot
 * is made visible.
 */
package com.ralrobex.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.ids.LayoutRes;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtils;
import com.ralsadex.framework.log.NLog;

@SuppressWarnings("ALL")
public class NotifyGuideView extends LinearLayout {
    private ItemView itemOne, itemTwo, itemThree, itemFour;
    HeadItemView headItem;
    private Paint paint;
    Context context;
    /**
     * Bitmap of moving item.
     */
    private Bitmap animBitmap;
    /**
     * Bitmap of motionless head item. We should hide the real item while item is moving/faking,
     * and paint it on screen with this bitmap.
     */
    private Bitmap headItemBitmap;
    /**
     * Background alphas for rows one to four, in order, so each row is fainter than the one above
     * it.
     */
    private static final int[] alphas = {255, 195, 145, 95};
    /**
     * onDraw paints the bitmaps only while this is true; createFlyAnim's listener sets it and
     * clears it.
     */
    private boolean animating = false;
    /**
     * Size and position of the moving bitmap in this view's coordinates, driven frame by frame by
     * the fly animators.
     */
    private float btmHeight, btmWidth, btmX, btmY;
    public NotifyGuideView(Context context) {
        super(context);
        init(context);
    }

    public NotifyGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public NotifyGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        // ViewGroups skip onDraw by default, and onDraw has to run for the captured bitmaps to be
        // painted.
        setWillNotDraw(false);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    /**
     * Children that disappear are removed with no animator and no delay, and children that shift
     * when a row appears are staggered 300 ms apart. Width and height are set on the existing
     * params object, which exists only once this view has a parent, so this is called from
     * onAttachedToWindow.
     */
    private void setupLayout(){
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.DISAPPEARING ,0);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStagger(LayoutTransition.CHANGE_APPEARING, 300);
        transition.addTransitionListener(transitionListener);
        setLayoutTransition(transition);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0,ScreenUtils.dpToPx(context,14),0,0);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
    /**
     * Children are inflated with attachToRoot false so they get this layout's params, then added
     * in order from head to row four. A second call adds five more children and points the fields
     * at the new ones.
     */
    public void inflateItems(){
        LayoutInflater inflater = LayoutInflater.from(context);
        headItem = (HeadItemView) inflater.inflate(LayoutRes.notifybox_item_first, this, false);
        itemOne = (ItemView) inflater.inflate(LayoutRes.notifybox_item_second, this, false);
        itemTwo = (ItemView) inflater.inflate(LayoutRes.notifybox_item_second, this, false);
        itemThree = (ItemView) inflater.inflate(LayoutRes.notifybox_item_second, this, false);
        itemFour =  (ItemView) inflater.inflate(LayoutRes.notifybox_item_second, this, false);
        addView(headItem);
        addView(itemOne);
        addView(itemTwo);
        addView(itemThree);
        addView(itemFour);
        itemOne.setColorItem(ResourceUtils.getColor(ColorResources.notifybox_diamonds_1));
        itemOne.setBackgroundAlpha(alphas[0]);
        itemTwo.setColorItem(ResourceUtils.getColor(ColorResources.notifybox_diamonds_2));
        itemTwo.setBackgroundAlpha(alphas[1]);
        itemThree.setColorItem(ResourceUtils.getColor(ColorResources.notifybox_diamonds_3));
        itemThree.setBackgroundAlpha(alphas[2]);
        itemFour.setColorItem(ResourceUtils.getColor(ColorResources.notifybox_diamonds_4));
        itemFour.setBackgroundAlpha(alphas[3]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so each attach installs a new transition and padding.
        setupLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The head bitmap is drawn where the real head item sits, and the moving bitmap at (btmX,
        // btmY) at the current animated size.
        if(animating) {
            if(headItemBitmap != null && !headItemBitmap.isRecycled()) {
                canvas.drawBitmap(headItemBitmap, headItem.getX(), headItem.getY(), paint);
            }
            // scaleBitmap recycles its input whenever it returns a different bitmap, so each frame
            // scales the previous frame's result rather than the first capture.
            Bitmap bitmap = scaleBitmap(animBitmap, btmWidth, btmHeight);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, btmX, btmY, paint);
                // The scaled copy replaces the field so the next frame starts from it and
                // setAnimBitmap can recycle it later.
                animBitmap = bitmap;
            }
        }
    }

    /**
     * ObjectAnimator finds this setter through the property name "btmHeight" in createFlyAnim; the
     * two names must keep matching. Equal values are skipped so no redraw is requested; the other
     * btm setters follow the same pattern.
     */
    public void setBtmHeight(float btmHeight) {
        if(this.btmHeight != btmHeight) {
            if(DebugUtils.isDebug()) {
                NLog.d("NotifyGuideView", "btmHeight %f", btmHeight);
            }
            this.btmHeight = btmHeight;
            invalidate();
        }
    }

    public void setBtmWidth(float btmWidth) {
        if(this.btmWidth != btmWidth) {
            if(DebugUtils.isDebug()) {
                NLog.d("NotifyGuideView", "btmWidth %f", btmWidth);
            }
            this.btmWidth = btmWidth;
            invalidate();
        }
    }

    public void setBtmX(float btmX) {
        if(this.btmX!= btmX) {
            if(DebugUtils.isDebug()) {
                NLog.d("NotifyGuideView", "btmX %f", btmX);
            }
            this.btmX = btmX;
            invalidate();
        }
    }

    public void setBtmY(float btmY) {
        if(this.btmY!= btmY) {
            if(DebugUtils.isDebug()) {
                NLog.d("NotifyGuideView", "btmY %f", btmY);
            }
            this.btmY=btmY;
            invalidate();
        }
    }

    private void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * The previous bitmap is recycled before it is replaced, so no caller may keep drawing it.
     * Passing null only releases the current one.
     */
    final void setAnimBitmap(Bitmap animBitmap) {
        if(this.animBitmap != null) {
            if(!this.animBitmap.isRecycled()) {
                this.animBitmap.recycle();
            }
        }
        this.animBitmap = animBitmap;
    }

    final void setHeadItemBitmap(Bitmap headItemBitmap) {
        if(this.headItemBitmap != null) {
            if(!this.headItemBitmap.isRecycled()) {
                this.headItemBitmap.recycle();
            }
        }
        this.headItemBitmap = headItemBitmap;
    }

    /**
     * The scale factors are the target size divided by the current size: 400×100 scaled to 200×50
     * gives 0.5 and 0.5. Returns null for a null or recycled input, or when createBitmap throws;
     * in the throw case the input is recycled as well.
     */
    public static Bitmap scaleBitmap(Bitmap original, float newWidth, float newHeight) {
        if(original == null || original.isRecycled()) {
            return null;
        }
        int width = original.getWidth();
        int height = original.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / width, newHeight/height);
        Bitmap result=null;
        try{
            result=Bitmap.createBitmap(original, 0, 0, width, height,
                    matrix, true);
        } catch (Exception e) {
        }
        // createBitmap can return the input itself, for example with an identity matrix, and that
        // bitmap must not be recycled.
        if(original != null && !original.equals(result)&& !original.isRecycled()){
            original.recycle();
        }
        return result;
    }
    /**
     * Registered on the transition in setupLayout; both callbacks are empty.
     */
    LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {
        @Override
        public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        }

        @Override
        public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
        }
    };

    private AnimatorSet createFlyAnim(final ItemView item,final View target) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Every fly step goes from fixed dp values (45 dp high, 192 dp wide, x 0, y 83.5 dp) to
        // the target's size and position, with 19 dp added to y. The target's values are read when
        // getAnim builds the set, so the head item must already be laid out.
        ObjectAnimator heightAnim = ObjectAnimator.ofFloat(NotifyGuideView.this, "btmHeight", ScreenUtils.dpToPx(context, 45), target.getHeight());
        ObjectAnimator widthAnim = ObjectAnimator.ofFloat(NotifyGuideView.this, "btmWidth", ScreenUtils.dpToPx(context, 192), target.getWidth());
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(NotifyGuideView.this, "btmX", (float)0, target.getX());
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(NotifyGuideView.this, "btmY", ScreenUtils.dpToPx(context,83.5f), target.getY() + ScreenUtils.dpToPx(context,19));
        animatorSet.play(heightAnim).with(widthAnim).with(xAnim).with(yAnim);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Both views are captured while still visible, since capture reads their drawing
                // cache.
                setAnimBitmap(NotifyGuideView.captureView(item));

                setHeadItemBitmap(NotifyGuideView.captureView(headItem));
                // The head item is hidden while its bitmap is painted in its place, so only the
                // bitmap shows during the move.
                headItem.setVisibility(INVISIBLE);
                // These setters give the bitmap a size and position before the first frame, after
                // which the animators overwrite them with their start values.
                setBtmHeight(item.getHeight());
                setBtmWidth(item.getWidth());
                setBtmX(0);
                setBtmY(ScreenUtils.dpToPx(context, 83.5f));
                setAnimating(true);
                // With GONE the row leaves the layout, so the rows below it move up under the
                // layout transition.
                item.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                headItem.setVisibility(VISIBLE);
                // Passing null recycles both captured bitmaps.
                setAnimBitmap(null);
                setHeadItemBitmap(null);
                setAnimating(false);
                // Shows the target slot on the head item once the moving bitmap has reached it.
                target.setVisibility(VISIBLE);
            }
        });
        return animatorSet;
    }
    /**
     * The icon animation is played together with the title animation and is also the first step of
     * the sequence, so the first fly step waits only for the icon animation to finish. A new set
     * is built on each call.
     */
    public Animator getAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator anim = headItem.getIconAnim();
        animatorSet.playTogether(anim, headItem.getTitleAnim());
        animatorSet.playSequentially(anim, createFlyAnim(itemOne, headItem.firstDiamond), headItem.getFlashAnim(), createFlyAnim(itemTwo, headItem.secondDiamond), headItem.getFlashAnim()
                , createFlyAnim(itemThree, headItem.thirdDiamond), headItem.getFlashAnim(), createFlyAnim(itemFour, headItem.fourthDiamond), headItem.getFlashAnim()
        );
        return animatorSet;
    }
    // Copies the view's drawing cache into a new bitmap.
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        Bitmap result;
        // The copy is a separate mutable ARGB_8888 bitmap, so turning the cache off afterwards
        // does not affect it. When no cache could be built, null is returned and caching stays
        // enabled.
        if (bitmap != null) {
            result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            view.setDrawingCacheEnabled(false);
        } else {
            result = null;
        }
        return result;
    }
}
