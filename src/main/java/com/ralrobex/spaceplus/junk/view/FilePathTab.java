/*
 * A horizontal, scrollable breadcrumb bar of text tabs, each followed by an arrow image, all
 * inside one horizontal LinearLayout. Callers register a click listener, add tabs with addTextTab,
 * and clear them with removeAllTabs. Each tab carries a string tag that the listener can read back
 * from the clicked view. When expanding is on and all tabs fit, onMeasure stretches the text tabs
 * to share the width. It does this check once, until notifyDataSetChanged or removeAllTabs resets
 * it.
 */
package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkStyleables;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class FilePathTab extends HorizontalScrollView {
    public static final String FILE_PATH_TAB = "file_path_tab";

    private static final int[] ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.textStyle
    };

    private LinearLayout mTabsContainer;

    /**
     * Counts text tabs only; the container holds twice as many children because each tab adds an
     * arrow.
     */
    private int mTabCount;

    private int mCurrentPosition = 0;

    /**
     * Set after the first expand check, so onMeasure does not reapply layout params on every pass.
     */
    private boolean mCheckedTabWidths = false;

    private boolean mShouldExpand = false;

    private LinearLayout.LayoutParams mExpandedTabLayoutParams;

    // save tab click listener
    private OnClickListener mClickListener;

    // tab text view layout margin
    private int pathtab_textview_margin = 7;

    // tab text view size
    private float pathtab_textview_size = 12f;

    // tab image view width
    private int pathtab_imageview_width = 10;

    public FilePathTab(Context context) {
        this(context, null);
    }

    public FilePathTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // init
    public FilePathTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport lets the container grow to the scroll view's width when the tabs are
        // narrower than it.
        setFillViewport(true);
        setWillNotDraw(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        mExpandedTabLayoutParams = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1.0f);

        //把dip值转换为像素值
        pathtab_textview_margin = DisplayUtils.toPx(context, pathtab_textview_margin);
        // The defaults are in dp and become pixels here. At density 2 the margin becomes 14 px and
        // the arrow width 20 px. Styled attributes read below may replace them.
        pathtab_imageview_width = DisplayUtils.toPx(context, pathtab_imageview_width);

        // get attrs
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);

        a.recycle();

        a = context.obtainStyledAttributes(attrs, JunkStyleables.Junk_FilePathTab);

        pathtab_textview_margin = a.getDimensionPixelSize(JunkStyleables.Junk_FilePathTab_junk_pathtab_textview_margin, pathtab_textview_margin);
        pathtab_imageview_width = a.getDimensionPixelSize(JunkStyleables.Junk_FilePathTab_junk_pathtab_imageview_width, pathtab_imageview_width);

        if (a.hasValue(JunkStyleables.Junk_FilePathTab_junk_pathtab_textview_size)) {
            // Only an explicit attribute changes the 12 default. The dimension is converted back
            // to sp because addTextTab passes it to setTextSize(float), which takes sp.
            pathtab_textview_size = DisplayUtils.toSp(context, a.getDimension(JunkStyleables.Junk_FilePathTab_junk_pathtab_textview_size, pathtab_textview_size));
        }

        a.recycle();

    }

    public void notifyDataSetChanged() {
        mCheckedTabWidths = false;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Stores the listener for tabs added later rather than for this view itself. Tabs already
        // added keep the listener they were given, so register it before adding tabs.
        mClickListener = onClickListener;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public void removeAllTabs() {

        // clear all tab
        mTabsContainer.removeAllViews();

        mTabCount = 0;

        // reset tab width
        notifyDataSetChanged();
    }

    /**
     * add a text view tab
     */
    public void addTextTab(final int position, String title, String tag) {

        // add text
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setFocusable(true);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextColor(ResourceUtils.getColor(ColorResources.junk_file_pathtab_textview));
        tabView.setTextSize(pathtab_textview_size);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);

        layoutParams.leftMargin = pathtab_textview_margin;
        layoutParams.rightMargin = pathtab_textview_margin;
        tabView.setLayoutParams(layoutParams);

        // use same click listener
        tabView.setOnClickListener(mClickListener);

        // save tab tag
        tabView.setTag(tag);

        // The tag set above is how a shared listener tells tabs apart.
        mTabsContainer.addView(tabView);

        // add arrow
        ImageView arrowImg = new ImageView(getContext());
        arrowImg.setImageResource(JunkDrawableIds.junk_icon_path_arrow_normal);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(pathtab_imageview_width, LayoutParams.MATCH_PARENT);
        arrowParams.gravity = Gravity.CENTER_VERTICAL;
        arrowImg.setLayoutParams(arrowParams);

        mTabsContainer.addView(arrowImg);

        mTabCount++;
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position <= mTabCount)
            mCurrentPosition = position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Nothing to stretch when expanding is off or the width is unconstrained.
        if (!mShouldExpand || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int myWidth = getMeasuredWidth();
        int childWidth = 0;
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            childWidth += mTabsContainer.getChildAt(i).getMeasuredWidth();
        }

        if (!mCheckedTabWidths && childWidth > 0 && myWidth > 0) {
            // Stretch only if the tabs fit. For example, children totalling 300 px in a 480 px bar
            // are stretched, while 600 px keeps wrap widths and scrolls.
            if (childWidth <= myWidth) {
                for (int i = 0; i < mTabCount; i++) {
                    // Text tabs sit at even indices (tab, arrow, tab, arrow), so i * 2 picks each
                    // TextView. All of them share one params object with zero width and weight 1,
                    // which also drops their margins.
                    mTabsContainer.getChildAt(i * 2).setLayoutParams(mExpandedTabLayoutParams);
                }
            }
            mCheckedTabWidths = true;
        }
    }


    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Relayout so that onMeasure applies the new setting.
        requestLayout();
    }
}
