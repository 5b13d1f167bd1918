/*
 * Wraps any ListAdapter so each row sits in a SwipeMenuLayout over its menu, and turns horizontal
 * drags on a row into sideways moves of that row. A gesture starts in startTouch on the down
 * event, which records the touch point and row. The first move that passes the touch slop and is
 * wider than tall takes the gesture from the list. On up the row snaps to the full menu width or
 * back to zero. SwipeMenuView reports item taps through onMenuItemClick.
 */
package com.ralrobex.notify.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows can be swiped sideways. A swipe past half the menu width reports the row
 * to the OnMenuOpenListener (open for a swipe to the left, closed for one to the right); a shorter
 * swipe springs back.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnMenuOpenListener menuOpenListener;
    private OnViewTouchListener viewTouchListener;
    private boolean refresh;

    /**
     * Pixels a finger must move before a drag can count as a swipe.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Adapter position under the down event, INVALID_POSITION between gestures; passed to the open
     * listener.
     */
    private int touchPosition = INVALID_POSITION;
    /**
     * The touched row, or null when the touch missed a wrapped row; every swipe step needs it
     * non-null.
     */
    private SwipeMenuLayout touchView;
    /**
     * Once set, moves translate the row instead of scrolling the list, even if they later turn
     * vertical.
     */
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped; getWrappedAdapter gives the caller's adapter
        // back.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnOpenMenuListener(OnMenuOpenListener listener) {
        this.menuOpenListener = listener;
    }

    public void setViewTouch(OnViewTouchListener listener) {
        this.viewTouchListener = listener;
    }

    /**
     * While true, rows are rebuilt with their menus closed instead of being reused.
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (menuItemClickListener != null) {
            menuItemClickListener.onMenuItemClick(position, menu, index);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down events reach this method before any child, so the gesture state is reset here even
        // when a child handles the touch.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Claiming the move sends the children a cancel and routes the rest of the gesture to
            // onTouchEvent.
            return true;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Up or cancel arrives here only while the list has not claimed the gesture, so only
            // the state is cleared.
            endTouch();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchView == null) {
                    startTouch(ev);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && isHorizontalSwipe(ev)) {
                    swiping = true;
                    // the list stops its own press and scroll handling for this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    // Translation follows the finger with no limit; e.g. down at x=300 and a move
                    // to x=180 shift the row by -120.
                    touchView.swipe(ev.getX() - downX);
                    // Keeps the move from super so the list does not scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Read before endTouch clears swiping, so a finished swipe still counts as
                // handled.
                boolean handled = swiping;
                if (swiping) {
                    // A cancel passes 0, which finishSwipe treats as too short, so the row springs
                    // back.
                    finishSwipe(ev.getActionMasked() == MotionEvent.ACTION_UP ? ev.getX() - downX : 0);
                }
                endTouch();
                if (handled) {
                    // The up is kept from super so a swipe does not also click the row.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        touchPosition = pointToPosition((int) downX, (int) downY);
        // pointToPosition gives an adapter position; subtracting the first visible position gives
        // the child index, e.g. row 12 with row 10 on top is child 2.
        View child = touchPosition == INVALID_POSITION ? null : getChildAt(touchPosition - getFirstVisiblePosition());
        // Children that are not SwipeMenuLayout leave touchView null, so they never swipe.
        touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (viewTouchListener != null) {
            viewTouchListener.onViewTouch(true);
        }
    }

    private void endTouch() {
        touchView = null;
        touchPosition = INVALID_POSITION;
        swiping = false;
        if (viewTouchListener != null) {
            viewTouchListener.onViewTouch(false);
        }
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        // A row with no menu width has nothing to reveal and never swipes.
        if (touchView == null || touchView.getMenuWidth() == 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // E.g. slop 16: dx 20 with dy 25 stays a scroll, dx 20 with dy 5 is a swipe.
        return dx > touchSlop && dx > dy;
    }

    private void finishSwipe(float dx) {
        int menuWidth = touchView.getMenuWidth();
        // E.g. menu width 200: a drag of -120 sets the row to -200 and reports open true; -80
        // springs back; +120 sets +200 and reports open false.
        if (Math.abs(dx) > menuWidth / 2f) {
            touchView.swipe(dx < 0 ? -menuWidth : menuWidth);
            if (menuOpenListener != null) {
                menuOpenListener.onMenuOpen(touchPosition, dx < 0);
            }
        } else {
            touchView.reset();
        }
    }

    /**
     * Wraps each row of the given adapter in a SwipeMenuLayout.
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout = null;
            // With refresh on, convertView is dropped so every row is rebuilt closed.
            if (!refresh && convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
            }
            // The inner adapter gets back only its own content view to reuse, never the wrapper.
            View content = adapter.getView(position, layout != null ? layout.getContentView() : null, parent);
            // A new wrapper and a new menu are built when none can be reused or the inner adapter
            // returned a different view.
            if (layout == null || content != layout.getContentView()) {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), content, new SwipeMenuView(menu, SwipeMenuListView.this));
            }
            // Set on every call because recycled wrappers move between rows and menu taps report
            // this position.
            layout.setPosition(position);
            // Clears any translation left from the row's last use, so it shows closed.
            layout.reset();
            return layout;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
