/*
 * Frame layout hosting the boost animation: a BoostView ball that flies in from below and an
 * IconGatherView that gathers app icons. As a RocketStateCallback, onDetailedResult or onResult
 * starts the entrance and chooses what triggers the exit. onItem and onList feed icons, onCancel
 * marks the gather view finished, and onData stores a target and exits. startExitAnimation stops
 * both children, shrinks the layout to nothing, then passes the target to the weakly held
 * RocketResultCallback.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.engine.IdRes;
import com.ralrobex.spaceplus.boost.engine.LayoutRes;
import com.ralrobex.spaceplus.boost.view.rocket.RocketResultCallback;
import com.ralrobex.spaceplus.boost.view.rocket.RocketStateCallback;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.framework.log.NLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 动画加速过程显示的动画控件
 */
public class BoostAnimatorView extends FrameLayout implements RocketStateCallback {
    /**
     * 按钮和不规则引力球控件
     */
    BoostView boostView;

    /**
     * 漂浮气泡与气泡聚集控件
     */
    IconGatherView gatherView;

    /**
     * 整个界面布局
     */
    View layoutView;

    /**
     * Held weakly so this view does not keep the listener alive; if it has been collected by the
     * end of the exit, no callback fires.
     */
    WeakReference<RocketResultCallback> listenerRef;

    /**
     * Delivered to the listener when the exit finishes; it stays null unless onData has run.
     */
    Object target;
    /**
     * 火箭模式 是否 引力球模式
     */
    private boolean rocketMode = false;

    //是否调用了退出动画方法
    boolean exitStarted = false;

    public BoostAnimatorView(Context context) {
        this(context,null);
    }

    public BoostAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View anim = LayoutInflater.from(context).inflate(LayoutRes.boostengine_lay_animator_view, this);
        gatherView = (IconGatherView)anim.findViewById(IdRes.icon_gather_view);
        boostView = (BoostView) anim.findViewById(IdRes.boost_view);
        layoutView = anim.findViewById(IdRes.boost_layout);

    }

    /**
     * 引力球从底部飞出的入场动画
     */
    private void startEntranceAnimation() {
        // The ball starts 1500 px below its resting spot and rises to 0 while alpha and scale go
        // from 0 to 1, all over 500 ms.
        ObjectAnimator boostAnim = ObjectAnimator.ofObject(boostView,"translationY",new FloatEvaluator(),1500,0);
        boostAnim.addListener(new EntranceStartListener(this));

        ObjectAnimator boostAlpha = ObjectAnimator.ofObject(boostView,"alpha",new FloatEvaluator(),0,1);
        ObjectAnimator scaleX = ObjectAnimator.ofObject(boostView,"scaleX",new FloatEvaluator(),0,1);
        ObjectAnimator scaleY = ObjectAnimator.ofObject(boostView,"scaleY",new FloatEvaluator(),0,1);

        AnimatorSet anims = new AnimatorSet();
        anims.playTogether(boostAnim,boostAlpha,scaleX,scaleY);
        anims.setDuration(500);
        anims.start();
    }

    @Override
    public void onData(Object data) {
        // Stored before the exit call, so even if the exit is already running, its end callback
        // delivers this newer value.
        target = data;
        startExitAnimation();
    }

    @Override
    public void onDetailedResult(boolean pShowRocket, RocketResultCallback listener, int pFrom, boolean pShowResult, int pResultDelay) {
        listenerRef = new WeakReference<RocketResultCallback>(listener);
        flag = pFrom;
        rocketMode = pShowRocket;
        startEntranceAnimation();

        // Rocket mode, and non-rocket mode without a result, exit when the gather view calls
        // onRocketUp. With a result shown, a DelayedRunnable is posted instead, with a zero or
        // negative delay replaced by 2000 ms.
        if(pShowRocket) {
            gatherView.setListener(new RocketUpCallback() {
                @Override
                public void onRocketUp() {
                    startExitAnimation();
                }
            });
        }else{
            if(pShowResult){
                if(pResultDelay <= 0){
                    pResultDelay = 2000;
                }
                postDelayed(new DelayedRunnable(this),pResultDelay);
            }else{
                gatherView.setListener(new RocketUpCallback() {
                    @Override
                    public void onRocketUp() {
                        startExitAnimation();
                    }
                });
            }
        }
    }

    private int flag;

    @Override
    public void onResult(boolean pShowAnim, RocketResultCallback listener, int fromWhere) {
        // Shorthand that always shows the result, with a 2000 ms delay.
        onDetailedResult(pShowAnim,listener,fromWhere,true,2000);
    }


    /**
     * 引力球缩小消失
     */
    final void startExitAnimation(){
        // Several triggers can reach here (onData and each onRocketUp), so the flag makes the
        // shrink and the listener call happen once.
        if(!exitStarted) {
            exitStarted = true;

            gatherView.stop();
            boostView.stopAnimation();

            // Scales the whole layout from 1 to 0 on both axes over 300 ms.
            ObjectAnimator anim1 = ObjectAnimator.ofObject(layoutView, "scaleX", new FloatEvaluator(), 1, 0);
            ObjectAnimator anim2 = ObjectAnimator.ofObject(layoutView, "scaleY", new FloatEvaluator(), 1, 0);

            AnimatorSet aset = new AnimatorSet();
            aset.playTogether(anim1,anim2);
            aset.setDuration(300);
            aset.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The listener gets false and the stored target only after the shrink ends.
                    if(listenerRef != null) {
                        RocketResultCallback listener = listenerRef.get();
                        if(listener != null){
                            listener.onCallback(false,target);
                        }
                    }
                }
            });
            aset.start();
        }
    }


    @Override
    public void onItem(String pkg, String data) {
        try {
            // Only BitmapDrawable icons with a non-null bitmap become gather items; other
            // drawables are skipped. Any exception is swallowed and printed only in debug builds.
            Drawable drawable = ImageLoader.getInstance().getIcon(pkg);
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    GatherIconItem iconItem = gatherView.createIcon(bitmap);
                    gatherView.addIcon(iconItem);
                }
            }
        }catch(Exception e){
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    @Override
    public void onList(List<String> pkgs) {
        // Builds every icon first, then adds them in one call, so the gather view takes its list
        // lock once; a failing package skips only its own entry.
        List<GatherIconItem> list = new ArrayList<>();
        for(String pkg : pkgs){
            try {
                Drawable drawable = ImageLoader.getInstance().getIcon(pkg);
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        GatherIconItem item = gatherView.createIcon(bitmap);
                        list.add(item);
                    }
                }
            }catch(Exception e){
                if(DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }

        gatherView.addIcons(list);
    }

    @Override
    public void onCancel() {
        // Once the gather view's icon list empties after this, it stops and calls onRocketUp,
        // which exits in the modes that set that listener.
        gatherView.markFinished();
    }
}
