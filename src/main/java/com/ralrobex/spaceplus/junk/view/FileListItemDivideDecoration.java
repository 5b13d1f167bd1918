/*
 * Draws a colored horizontal divider under each item of a file list RecyclerView, indented so it
 * starts after the item icon. getItemOffsets reserves divideHeight pixels under each child, and
 * onDraw fills that gap from the left offset to the right edge of the list.
 */
package com.ralrobex.spaceplus.junk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.DimenIds;
import com.ralrobex.spaceplus.util.ResourceUtils;

/********************************************
 * 功能说明: 文件列表 Item分割线
 ********************************************/
public class FileListItemDivideDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mDivideHeight;
    private int paddingLeft;
    private int imageLength;
    private int paddingRight;
    private int left;

    private RecyclerView mRecyclerView;

    public FileListItemDivideDecoration(RecyclerView mRecyclerView, int divideHeight, int dividerColor) {
        paddingLeft = ResourceUtils.getDimen(DimenIds.junk_bigfile_list_padding_left);
        imageLength = ResourceUtils.getDimen(DimenIds.junk_bigfile_list_icon_length);
        float densityFactor = SpaceApplication.getAppContext().getResources().getDisplayMetrics().density;
        paddingRight = (int) (12 * densityFactor);
        // The start x is the list padding plus the icon length plus 12dp. At density 2 the gap is
        // 24 px, so with 16 px padding and a 40 px icon the line starts at 80 px.
        left = paddingLeft + imageLength + paddingRight;
        this.mRecyclerView = mRecyclerView;
        this.mDivideHeight = divideHeight;
        paint.setColor(dividerColor);

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = mRecyclerView.getChildAt(i);
            // The rectangle covers exactly the space added in getItemOffsets, from each child's
            // bottom down by the divider height.
            c.drawRect(left,
                    childAt.getBottom(),
                    mRecyclerView.getWidth(),
                    childAt.getBottom() + mDivideHeight, paint);
        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = mDivideHeight;
    }

}
