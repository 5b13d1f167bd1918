/*
 * GridView that sizes itself to fit all quick bar items and draws divider lines between cells.
 * onMeasure takes its height from the item count in QuickNotifySettings at four items per row,
 * ignoring the height spec. dispatchDraw draws the children first, then vertical lines between
 * columns, horizontal lines under every row but the last, and extra vertical lines across the
 * empty cells of a partial last row.
 */
package com.ralrobex.spaceplus.notify.quick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.app.res.QnbColorRes;
import com.app.res.QnbDimenRes;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class LineGridView extends GridView {
    private Paint paint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_item_line));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int size = QuickNotifySettings.getInstance().getItems().size();
        // Rows round up: 6 items give 1 + 1 = 2 rows, and 8 give 2.
        int rows = (size % 4 == 0) ? size / 4 : size / 4 + 1;
        int h = ResourceUtils.getDimensionPixelSize(QnbDimenRes.qnb_item_lay)* rows;
        setMeasuredDimension(w, h);

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildAt(0) == null)
            return;
        View localView = getChildAt(0);
        // The column count comes from the first child's width; for example, a 400 px grid with 100
        // px cells gives 4.
        int columns = getWidth() / localView.getWidth();
        int childCount = getChildCount();

        int lines = (childCount % columns == 0) ? childCount / columns
                : childCount / columns + 1;
        lines = lines - 1;
        // Children whose index + 1 is up to this value get a bottom line; with 6 children in 4
        // columns, lines is 2 − 1 = 1, so the first 4 children get one.
        int bottomLineZ = lines * columns;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Skips the right edge of each last-column cell, so the grid has no outer right
            // border.
            if ((i + 1) % columns != 0) {
                canvas.drawLine(childView.getRight(), childView.getTop(),
                        childView.getRight(), childView.getBottom(), paint);
            }
            // 画出除最后一行外的横线
            if (i + 1 <= bottomLineZ) {
                canvas.drawLine(childView.getLeft(), childView.getBottom(),
                        childView.getRight(), childView.getBottom(), paint);
            }
        }

        // With 6 children and 4 columns, 2 cells are empty. The loop draws at the last child's
        // right edge (j = 0, already drawn) and one cell width further (j = 1).
        if (childCount % columns != 0) {
            for (int j = 0; j < (columns - childCount % columns); j++) {
                View localView4 = getChildAt(childCount - 1);
                canvas.drawLine(localView4.getRight() + localView4.getWidth() * j, localView4.getTop(),
                        localView4.getRight() + localView4.getWidth() * j,
                        localView4.getBottom(), paint);
            }
        }
    }
}
