/*
 * Draws a circular scanning animation: a base ring, two thin inner guide rings, and a 72-degree
 * arc and filled fan that turn with mRotateDregress, with pops drawn only inside the fan. init
 * reads sizes and timing from XML attributes, and the constructor uses them to set up paints and
 * animators. compute fixes the centre, radii and gradient shaders on every layout, and onDraw
 * reads that state. startScan runs the endless rotation. stopScan cancels the rotation, drops all
 * pops and starts a 500 ms animation, after which onDraw draws only a shrinking ring.
 */
package com.ralrobex.spaceplus.junk.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.junk.JunkStyleables;
import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * JunkManager 扫描中界面
 */
public class ScanViewNew extends View
{
    final private static String TAG = ScanViewNew.class.getSimpleName();
    /**
     * pop 出现位置相对于当前旋转角度的偏移角度
     */
    final private static  int OFFSET_ANGLE = 30;


    /**
     * Default widths in dp, turned into pixels in init when no XML attribute overrides them.
     */
    final private static int STROKE_WIDTH = 10;
    final private static int SMALL_STROKE_WIDTH = 1;

    private Paint mCircleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mArcBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFanShapedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);



    private Paint mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 圆圈粗细
     */
    private float mCircleStrokeWidth;

    /**
     * 小圆圈粗细
     */
    private float mSmallCircleStrokeWidth;

    /**
     * 整体半径
     */
    private float mTotalR;
    /**
     * 圆圈半径
     */
    float mCircleR;
    /**
     * Spacing of the two thin guide rings, which sit at one third and two thirds of mTotalR.
     */
    private float mSmallCircleAverage;
    /**
     * The bounds and shaders below depend on the measured size, so compute rebuilds them on each
     * layout.
     */
    private RectF mArcRect;
    private RectF mFanShapedRect;
    private Shader mCircleBgShader;
    private Shader mFanShapedShader;
    /**
     * 圆圈中心X
     */
    private float mCenterX;

    /**
     * 圆圈中心Y
     */
    private float mCenterY;

    private int mBgColor = ResourceUtils.getColor(ColorResources.junk_layout_top_color);
    private int mCircleBgColor = ResourceUtils.getColor(ColorResources.junk_dash_circle_bg);

    private int mCircleEndColor= ResourceUtils.getColor(ColorResources.junk_dash_circle_fg);


    /**
     * pops
     */
    List<PopAnim> mPops = new ArrayList<PopAnim>();
    ObjectCachePool<PopAnim> pool = new PopPool(this,10);


    /**
     * 最大pop半径
     */
    private float mMaxPopRadius;

    /**
     * pop出来的位置距离圆心的最大半径
     */
    private float mPopPositionR;
    /**
     * pop 刷新时长
     */
    private int mPopDuration;
    /**
     * pop动画系数，也可表示播放概率，默认每次刷新有5%概率
     */
    float mPopFactor;

    /**
     * 整体旋转角度（0-360）
     */

    int mRotateDregress;

    private ValueAnimator mRotateAnimator;
    /**
     * 完全旋转一圈需要的时长
     */
    private int mRotateDuration;
    Random mRandom;
    private ValueAnimator mDispearAnimator;

    /**
     * 用于按扇形区域剪切pop位置
     */
    Path mPath = new Path();

    /**
     * Set once by stopScan. It switches onDraw to the disappear branch and makes later stopScan
     * calls do nothing.
     */
    volatile boolean isDispearing = false;



    /**
     * 为 true 时消失动画不再绘制
     */
    volatile boolean isStoped = false;

    public ScanViewNew(Context context) {
        this(context,null);
    }

    /**
     * init must run first, because the paint stroke widths and the animator settings below read
     * the values it loads.
     */
    public ScanViewNew(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
        mCircleBgPaint.setStyle(Paint.Style.STROKE);
        mCircleBgPaint.setStrokeWidth(mCircleStrokeWidth);
        mCircleBgPaint.setColor(mCircleBgColor);

        mArcBgPaint.setStyle(Paint.Style.STROKE);
        mArcBgPaint.setStrokeWidth(mCircleStrokeWidth);

        mFanShapedPaint.setStyle(Paint.Style.FILL);

        mSmallCirclePaint.setStyle(Paint.Style.STROKE);
        mSmallCirclePaint.setColor(mCircleBgColor);
        mSmallCirclePaint.setStrokeWidth(mSmallCircleStrokeWidth);

        mRotateAnimator = ValueAnimator.ofInt(0,360);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.addUpdateListener(new RotateUpdateListener(this));
        // A repeat count of -1 repeats forever, so one turn takes mRotateDuration ms until
        // stopScan or detaching cancels it.
        mRotateAnimator.setDuration(mRotateDuration).setRepeatCount(-1);
        mRotateAnimator.addListener(new RotateListener(this));

        mRandom = new Random(SystemClock.currentThreadTimeMillis());

        // Animates from the full ring width down to 0. The start value is captured here, so later
        // changes to mCircleStrokeWidth do not affect it.
        mDispearAnimator = ValueAnimator.ofFloat(mCircleStrokeWidth,0);
        mDispearAnimator.setDuration(500);
        mDispearAnimator.addUpdateListener(new DisappearUpdateListener(this));
        mDispearAnimator.addListener(new DisappearListener(this));

    }
    public void setShowPop(boolean showPop) {
        mShowPop = showPop;
    }
    boolean mShowPop = true;


    public void init(Context context,AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, JunkStyleables.Junk_ScanViewNew);
        try {
            mCircleStrokeWidth = typedArray.getDimensionPixelOffset(JunkStyleables.Junk_ScanViewNew_junk_scan_stroke_width, DisplayUtils.toPx(context, STROKE_WIDTH));
            mMaxPopRadius = typedArray.getDimensionPixelOffset(JunkStyleables.Junk_ScanViewNew_junk_scan_pop_radius, DisplayUtils.toPx(context, 20));
            mRotateDuration = typedArray.getInt(JunkStyleables.Junk_ScanViewNew_junk_scan_rotate_druation, 1500);
            mPopFactor =  typedArray.getFloat(JunkStyleables.Junk_ScanViewNew_junk_scan_pop_proba, 0.05f);
            mSmallCircleStrokeWidth = DisplayUtils.toPx(context, SMALL_STROKE_WIDTH);
            // The time to rotate 72 degrees, which is the fan's sweep: with the default 1500 ms
            // per turn, 1500 * 72 / 360 = 300 ms.
            mPopDuration = (int)(mRotateDuration * (360/5f) / 360);
        }finally  {
            typedArray.recycle();
        }
    }

    final PopAnim createAPop() {
        // Picks a random value between one third of mMaxPopRadius and the full value; for example,
        // 30 gives a range of 10 to 30.
        float distance = mMaxPopRadius/3+mRandom.nextFloat()*(mMaxPopRadius - mMaxPopRadius/3);
        PopAnim popAnim = new PopAnim(this,distance,mPopDuration);
        popAnim.setListener(new PopListener(this,popAnim));
        resetPop(popAnim);
        return popAnim;
    }

    final void  resetPop(PopAnim popAnim) {
        // Places the pop at a random distance between half of mPopPositionR and all of it, on the
        // ray 30 degrees ahead of the current rotation. The fan covers the angles from rotation
        // minus 72 up to the rotation, so the pop lies just ahead of the fan's leading edge. It
        // enters the clip only once the rotation has moved on by 30 degrees.
        float distance = mPopPositionR/2+mRandom.nextFloat()*(mPopPositionR - mPopPositionR /2);
        popAnim.resetCoordinate((float) (distance*Math.cos((mRotateDregress+OFFSET_ANGLE)*Math.PI/180)+mCenterX),(float) (distance*Math.sin((mRotateDregress+OFFSET_ANGLE)*Math.PI/180)+mCenterY));
    }


    /**
     * 开始扫描
     */
    public void startScan(){
        if (mRotateAnimator != null) {
            mRotateAnimator.start();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate");

    }

    /**
     * 结束扫描
     */
    public synchronized void stopScan(){
        // Cancels the rotation and stops every pop before clearing the list, so no pop survives
        // into the disappear phase. It holds the same lock as onDetachedFromWindow.
        if (!isDispearing) {
            mRotateAnimator.cancel();
            for (int i = 0, N = mPops.size(); i < N; i++) {
                mPops.get(i).stopAnim();
            }
            mPops.clear();
            isDispearing = true;
            mDispearAnimator.start();
        }
    }

    Animator.AnimatorListener mListener;

    public void setCallback(Animator.AnimatorListener listener){
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        AnimatorUtils.cancelAnimator(mDispearAnimator);
        AnimatorUtils.cancelAnimator(mRotateAnimator);
        synchronized (this) {
            for (int i = 0, N = mPops.size(); i < N; i++) {
                mPops.get(i).stopAnim();
            }
            mPops.clear();
        }
        mListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        compute();
    }

    private void compute()
    {
        // The midpoint of the padded content area. The division is on ints, so an odd width such
        // as 301 with no padding gives 150.
        mCenterX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        mCenterY = (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();


        mTotalR = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2.0F;

        //底层圆
        mCircleR = mTotalR - mCircleStrokeWidth / 2;


        mSmallCircleAverage = mTotalR / 3;

        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{2,4,2,4},0);

        mArcRect = new RectF(mCenterX - mCircleR, mCenterY - mCircleR, mCenterX + mCircleR, mCenterY + mCircleR);
        // SweepGradient keeps this shader in the canvas's coordinates, so in onDraw it turns with
        // the canvas. The drawn arc, from -72 to 0 degrees, covers exactly the 0.8 to 1 band of
        // the positions (72/360 = 0.2), so it fades from mCircleBgColor to mCircleEndColor.
        mCircleBgShader = new SweepGradient(mCenterX,mCenterY,mCircleColors,mPositions);
        mArcBgPaint.setShader(mCircleBgShader);

        float fanShapedRadius = mTotalR - mCircleStrokeWidth;
        mFanShapedRect = new RectF(mCenterX - fanShapedRadius, mCenterY - fanShapedRadius, mCenterX + fanShapedRadius, mCenterY + fanShapedRadius);

        mFanShapedShader = new SweepGradient(mCenterX,mCenterY,mFanColors,mPositions);

        mFanShapedPaint.setShader(mFanShapedShader);
        // Replaces the attribute value loaded in init, so only pops created before the first
        // layout use the XML size. Keeping pop centres within fanShapedRadius minus mMaxPopRadius
        // keeps them inside the fan.
        mMaxPopRadius = fanShapedRadius/8;
        mPopPositionR = fanShapedRadius-mMaxPopRadius;

    }
    /**
     * Flat colour over the first 80% of the sweep, then a blend over the last 72 degrees, which is
     * where the arc and fan are drawn.
     */
    private int[] mCircleColors = new int[]{mCircleBgColor,mCircleBgColor,mCircleEndColor};
    private int[] mFanColors = new int[]{mBgColor,mBgColor,mCircleBgColor};
    private float[] mPositions = new float[]{0,0.8F,1};

    /**
     * Keeps mFanColors up to date, so compute reuses the new colour when it rebuilds the shader on
     * the next layout.
     */
    public void changeBgColor(int newColor){
        if (newColor != mBgColor) {
            mBgColor = newColor;
            mFanColors = new int[]{mBgColor,mBgColor,mCircleBgColor};
            mFanShapedShader = new SweepGradient(mCenterX,mCenterY,mFanColors,mPositions);
            mFanShapedPaint.setShader(mFanShapedShader);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (!isDispearing) {
            //底层圆
            canvas.drawCircle(mCenterX, mCenterY, mCircleR, mCircleBgPaint);

            //旋转的圆弧与扇形
            canvas.save();
            canvas.rotate(mRotateDregress, mCenterX, mCenterY);
            // The arc and fan share the same -72 to 0 sweep, and the canvas rotation turns both of
            // them.
            canvas.drawArc(mArcRect, -72, 72, false, mArcBgPaint);
            canvas.drawArc(mFanShapedRect, -72, 72, true, mFanShapedPaint);
            canvas.restore();

            canvas.drawCircle(mCenterX,mCenterY,mSmallCircleAverage,mSmallCirclePaint);
            canvas.drawCircle(mCenterX,mCenterY,2*mSmallCircleAverage,mSmallCirclePaint);


            canvas.save();
            // The wedge path repeats the fan's angles without rotating the canvas, so pops are
            // drawn only inside the visible fan. On SDK 15 and lower, pops are drawn without a
            // clip.
            if (Build.VERSION.SDK_INT>15) {
                mPath.reset();
                mPath.addArc(mFanShapedRect,mRotateDregress-72,72);
                mPath.lineTo(mCenterX, mCenterY);
                mPath.close();
                canvas.clipPath(mPath);
            }
            for (int i = 0, N = mPops.size(); i < N; i++) {
                mPops.get(i).draw(canvas);
            }
            canvas.restore();
        } else {
            if (!isStoped) {
                // Keeps the inner edge fixed at mTotalR minus mCircleStrokeWidth while the outer
                // edge moves inward. With mTotalR 100 and a full width of 30, a current width of
                // 30 gives radius 85; a current width of 10 gives 100 - 20 - 5 = 75, so the ring
                // spans 70 to 80.
                int radius = (int) (mTotalR - (mCircleStrokeWidth - mCurrentCircleStrokeWidth) - mCurrentCircleStrokeWidth/2);
                mCircleBgPaint.setStrokeWidth(mCurrentCircleStrokeWidth);
                canvas.drawCircle(mCenterX,mCenterY,radius,mCircleBgPaint);

            }
        }
    }

    float mFraction;
    float mCurrentCircleStrokeWidth;


}
