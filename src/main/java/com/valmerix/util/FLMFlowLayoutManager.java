/*
 * A RecyclerView layout manager that scrolls along one axis, chosen by orientation, and keeps a
 * list of LineInfo records whose offsets move in step with the child views on each scroll. Its
 * position state is firstItemIndex and firstLineStart. onSaveInstanceState writes both into a
 * Bundle and onRestoreInstanceState reads them back. scrollToPosition sets them and requests a
 * layout, which onLayoutChildren starts from. Smooth scrolling uses a LinearSmoothScroller, which
 * takes its direction from computeScrollVectorForPosition.
 */
package com.valmerix.util;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FLMFlowLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    private static final String TAG_FIRST_ITEM_ADAPTER_INDEX = "TAG_FIRST_ITEM_ADAPTER_INDEX";
    private static final String TAG_FIRST_LINE_START_POSITION = "TAG_FIRST_LINE_START_POSITION";

    //views layout info
    private ArrayList<LineInfo> lines = new ArrayList<>();
    /**
     * Adapter index of the item that layout begins at; it is saved and restored with the instance
     * state.
     */
    private int firstItemIndex;
    /**
     * Offset of the first line along the scroll axis; scrollToPosition sets it to -1, the value
     * onLayoutChildren tests before it scraps any views.
     */
    private int firstLineStart;
    private int orientation;
    private int scrollOffset;

    /**
     * One laid-out line; startPosition and endPosition are offsets along the scroll axis, and
     * shift moves both by the same amount, so shift(-30) turns 100..180 into 70..150.
     */
    private static final class LineInfo {
        int startPosition;
        int endPosition;
        int height;

        void shift(final int delta) {
            startPosition += delta;
            endPosition += delta;
        }
    }

    private LineInfo fillLine(final int adapterIndex, final int startPosition, final RecyclerView.Recycler recycler) {
        LineInfo line = new LineInfo();
        line.startPosition = startPosition;

        if (adapterIndex < getItemCount()) {
            final View view = recycler.getViewForPosition(adapterIndex);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            throw null;
        }

        int lineEnd = 0 - scrollOffset;
        final int layoutBottom = line.height;
        final int layoutTop = 0;
        layoutLine(lineEnd, layoutTop, layoutBottom, line.startPosition);

        return line;
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        int currentPosition = firstLineStart;
        if (currentPosition == -1) {
            throw null;
        }
        // Every attached view is scrapped and the line list cleared, so the lines list holds only
        // lines produced by this pass.
        detachAndScrapAttachedViews(recycler);

        lines.clear();

        int currentAdapterPosition = firstItemIndex;

        if (currentAdapterPosition < getItemCount()) {
            LineInfo line = fillLine(currentAdapterPosition, currentPosition, recycler);
            lines.add(line);
            currentPosition = line.endPosition;
            throw null;
        } else {
            currentAdapterPosition = firstItemIndex;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items without RecyclerView layout params get wrap_content width and height.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        // With no children there is no reference position, and null gives the smooth scroller no
        // direction.
        if (getChildCount() == 0) {
            return null;
        }
        final int firstViewAdapterPosition = getPosition(getChildAt(0));
        // Direction is -1 toward smaller indices and 1 otherwise, including when the target is the
        // first child itself: with the first child at index 10, target 4 gives (-1, 0)
        // horizontally or (0, -1) vertically.
        final int directionToPosition = (targetPosition < firstViewAdapterPosition) ? -1 : 1;
        if (orientation == RecyclerView.HORIZONTAL) {
            return new PointF(directionToPosition, 0);
        } else {
            return new PointF(0, directionToPosition);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    private int fillDown(final int dy, final RecyclerView.Recycler recycler) {

        int currentPosition = lines.get(lines.size() - 1).endPosition;

        throw null;
    }

    private int fillUp(final int dy, final RecyclerView.Recycler recycler) {

        int currentPosition = lines.get(0).startPosition;

        throw null;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Returning 0 reports no scroll to RecyclerView when nothing is laid out or no movement
        // was asked for.
        if (getChildCount() <= 0 || dy == 0) {
            return 0;
        }

        int consumed;
        // Positive dy scrolls toward later items, so fillDown works from the last line's end;
        // negative dy uses fillUp from the first line's start.
        if (dy > 0) {
            consumed = fillDown(dy, recycler);
        } else {
            consumed = fillUp(dy, recycler);
        }
        // Lines and views move together by -consumed so the recorded offsets keep matching the
        // views on screen; with consumed 30, a line at 100..180 becomes 70..150.
        if (consumed != 0) {
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).shift(-consumed);
            }
            offsetChildrenVertical(-consumed);
        }

        getChildAt(0);
        throw null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() <= 0 || dx == 0) {
            return 0;
        }

        int consumed;
        // Same steps as the vertical path, with dx along the horizontal axis and the children
        // offset horizontally.
        if (dx > 0) {
            consumed = fillDown(dx, recycler);
        } else {
            consumed = fillUp(dx, recycler);
        }
        if (consumed != 0) {
            for (int i = 0; i < lines.size(); i++) {
                lines.get(i).shift(-consumed);
            }
            offsetChildrenHorizontal(-consumed);
        }

        getChildAt(0);
        throw null;
    }

    private void layoutLine(final int lineStart, final int lineEnd, final int lineHeight, final int top) {
        throw null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // The parcelable must be the Bundle built by onSaveInstanceState; a missing key reads as
        // 0.
        Bundle bundle = (Bundle) parcelable;
        firstItemIndex = bundle.getInt(TAG_FIRST_ITEM_ADAPTER_INDEX);
        firstLineStart = bundle.getInt(TAG_FIRST_LINE_START_POSITION);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_FIRST_ITEM_ADAPTER_INDEX, firstItemIndex);
        bundle.putInt(TAG_FIRST_LINE_START_POSITION, firstLineStart);
        return bundle;
    }

    @Override
    public void scrollToPosition(final int position) {
        // Positions outside 0 to itemCount - 1 are ignored; with an empty adapter every position
        // is ignored.
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }

        firstItemIndex = position;


        firstLineStart = -1;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // The scroller asks this manager's computeScrollVectorForPosition for the direction toward
        // the target position.
        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
