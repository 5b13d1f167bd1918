/*
 * Builds its layout in code as a vertical column of banner image, title and close button. Each
 * constructed banner records itself in a static weak reference, which is what the static dismiss
 * reaches. bind takes the image and texts from FestivalManager by name, not from the data
 * argument. close dismisses the hosting dialog when FestivalDialog has attached one, and otherwise
 * only hides the view.
 */
package com.ralrobex.spaceplus.main.festival.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.main.festival.FestivalManager;
import com.ralrobex.spaceplus.main.festival.bean.FestivalButtonBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalDataBean;
import com.ralrobex.spaceplus.main.festival.bean.FestivalTextBean;

import java.lang.ref.WeakReference;

/**
 * Template "1" of the festival dialog: the banner image, the campaign's title and a button that
 * closes it. dismiss() closes the banner that is showing, if any.
 */
public class FestivalBannerView extends FestivalView {

    /**
     * The most recently constructed banner; the weak reference lets it be collected once nothing
     * else holds it.
     */
    private static WeakReference<FestivalBannerView> shown;

    private final ImageView bannerImage;
    private final TextView titleText;
    private final Button closeButton;

    public FestivalBannerView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundResource(R.color.main_festival_bg);
        bannerImage = new ImageView(context);
        bannerImage.setAdjustViewBounds(true);
        content.addView(bannerImage);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(getResources().getColor(R.color.main_dash_text));
        content.addView(titleText);
        closeButton = new Button(context);
        closeButton.setText(R.string.main_festival_ok);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        content.addView(closeButton);
        addView(content);
        // A newer banner replaces this entry, so an older one still on screen is no longer reached
        // by dismiss.
        shown = new WeakReference<>(this);
    }

    @Override
    public void bind(FestivalDataBean data) {
        // Content is looked up by name in FestivalManager: the "banner" image, the "title" text
        // and the "ok" button.
        FestivalManager.getInstance().loadIconInto(bannerImage, "banner");
        FestivalTextBean title = FestivalManager.getInstance().getTextBean("title");
        // A missing title leaves the text empty.
        if (title != null) {
            titleText.setText(title.t);
        }
        FestivalButtonBean button = FestivalManager.getInstance().getButtonBean("ok");
        // A missing button keeps the default main_festival_ok label.
        if (button != null) {
            closeButton.setText(button.t);
        }
    }

    final void close() {
        // dialog is set by FestivalDialog; a banner not placed in one is only hidden with GONE.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Closes the banner on show (from any thread).
     */
    public static void dismiss() {
        // Null when no banner was built or the last one has been collected.
        final FestivalBannerView view = shown == null ? null : shown.get();
        if (view != null) {
            // View work has to run on the main thread, so the close is posted and happens after
            // dismiss returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.close();
                }
            });
        }
    }
}
