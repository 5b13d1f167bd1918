/*
 * Gathers the icons of every installed app that is neither a system app nor this app, once, at
 * construction. It then animates them through the slots in turn. playNext shows one icon in one
 * slot and fades and scales it, and the end of that animation starts the next one. The chain runs
 * until requestFinish is called. The listener is called once: at once if nothing is animating,
 * otherwise when the current icon's animation ends.
 */
package com.ralrobex.spaceplus.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the icons of the installed user apps through the icon slots of the scan page, one slot
 * after the other. After requestFinish the icon in flight completes and the listener is told.
 */
public class AppIconAnimator {
    /**
     * Each icon's animation lasts 400 ms, and over it alpha goes 0 → 1 → 0, so a slot is blank
     * again at the end.
     */
    private static final long ICON_DURATION = 400L;

    private final ImageView[] slots;
    private final List<Drawable> icons = new ArrayList<>();
    private ScanCompleteListener listener;
    /**
     * Indexes slots and icons separately, modulo their sizes. With 3 slots and 5 icons, next = 3
     * picks slot 0 and icon 3.
     */
    private int next = 0;
    /**
     * Set while an animation is in flight, so that requestFinish waits for onAnimationEnd instead
     * of notifying mid-animation.
     */
    private boolean running = false;
    private boolean finishRequested = false;
    private boolean finished = false;

    public AppIconAnimator(Context context, ImageView[] slots) {
        this.slots = slots;
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !context.getPackageName().equals(app.packageName)) {
                icons.add(app.loadIcon(pm));
            }
        }
    }

    public void setListener(ScanCompleteListener listener) {
        this.listener = listener;
    }

    public void playNext() {
        // With no slots or no icons this ends the chain. finishNow only notifies if a finish was
        // requested; otherwise a later requestFinish notifies directly, because running is false.
        if (finishRequested || slots.length == 0 || icons.isEmpty()) {
            finishNow();
            return;
        }
        running = true;
        ImageView slot = slots[next % slots.length];
        slot.setImageDrawable(icons.get(next % icons.size()));
        next++;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(slot, "alpha", 0f, 1f, 0f),
                ObjectAnimator.ofFloat(slot, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(slot, "scaleY", 0.5f, 1f));
        set.setDuration(ICON_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before playNext so that a pending finish request is handled by the
                // playNext → finishNow path.
                running = false;
                playNext();
            }
        });
        set.start();
    }

    public void requestFinish() {
        finishRequested = true;
        if (!running) {
            finishNow();
        }
    }

    private void finishNow() {
        // Keeps the listener from being told twice, and from being told before any finish was
        // requested.
        if (finished || !finishRequested) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onComplete();
        }
    }

    public boolean isFinished() {
        return finished;
    }
}
