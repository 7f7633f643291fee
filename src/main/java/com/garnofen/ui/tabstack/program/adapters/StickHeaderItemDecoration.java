/*
 * A RecyclerView decoration that draws the section header of the top visible row over the list. On
 * each draw it takes the top child's adapter position and asks StickyHeaderInterface for the
 * header above it. It then inflates and binds a fresh header view and measures it to the parent's
 * width. The header is drawn at the top, or moved up when the next header touches its bottom edge.
 * measureAndLayoutHeader sets headerHeight, which findHeaderUnder reads, so measuring must happen
 * before that search.
 */
package com.garnofen.ui.tabstack.program.adapters;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderInterface headerInterface;

    /**
     * Set by each measure pass and 0 before the first draw.
     */
    private int headerHeight;

    public StickHeaderItemDecoration(StickyHeaderInterface headerInterface) {
        this.headerInterface = headerInterface;
    }

    private View createHeaderView(int headerPosition, RecyclerView parentView) {
        int layoutId = headerInterface.getHeaderLayoutId(headerPosition);
        View headerView = LayoutInflater.from(parentView.getContext())
                .inflate(layoutId, parentView, false);

        headerInterface.bindHeader(headerView, headerPosition);
        return headerView;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChildView = parent.getChildAt(0);
        if (topChildView == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChildView);
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // -1 means there is no header to draw for the top row.
        int headerPosition = headerInterface.findHeaderPosition(topChildPosition);
        if (headerPosition == -1) {
            return;
        }

        // A new header view is inflated and bound on every draw pass.
        View headerView = createHeaderView(headerPosition, parent);
        measureAndLayoutHeader(parent, headerView);

        // Looks for the child that spans the header's bottom edge, which is the one that may push
        // the header.
        View childInContact = findHeaderUnder(parent, headerView.getBottom(), headerPosition);

        if (childInContact != null && headerInterface.isHeaderPosition(parent.getChildAdapterPosition(childInContact))) {
            drawPushedHeader(c, headerView, childInContact);
            return;
        }
        drawHeader(c, headerView);
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void drawPushedHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: the next header's top at 30 and a current header height of 48 give a shift of
        // -18, so 18px of the header slides above the list.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View findHeaderUnder(RecyclerView rv, int bottom, int currentHeaderPosition) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View viewUnder = rv.getChildAt(i);

            int distortion = 0;
            // For header children, the bottom is shifted by the sticky header's height minus the
            // child's height. Example: 48 and 40 add 8. The shift applies only when the child's
            // top is below 0.
            if (currentHeaderPosition != i && headerInterface.isHeaderPosition(rv.getChildAdapterPosition(viewUnder))) {
                distortion = headerHeight - viewUnder.getHeight();
            }

            int childBottom = viewUnder.getTop() > 0 ? viewUnder.getBottom() + distortion : viewUnder.getBottom();

            // Matches a child whose top is at or above the edge and whose adjusted bottom is below
            // it.
            if (childBottom > bottom && viewUnder.getTop() <= bottom) {
                return viewUnder;
            }
        }

        return null;
    }

    private void measureAndLayoutHeader(ViewGroup parent, View fixedView) {
        // The width is exactly the parent's width and the height is unspecified, so the header
        // takes its natural height after padding and its layout params are applied.
        int width = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidth = ViewGroup.getChildMeasureSpec(width, parent.getPaddingLeft() + parent.getPaddingRight(),
                fixedView.getLayoutParams().width);

        int childHeight = ViewGroup.getChildMeasureSpec(height, parent.getPaddingTop() + parent.getPaddingBottom(),
                fixedView.getLayoutParams().height);

        fixedView.measure(childWidth, childHeight);

        // The header is laid out at the origin, and the same expression stores its measured height
        // in headerHeight.
        fixedView.layout(0, 0, fixedView.getMeasuredWidth(), headerHeight = fixedView.getMeasuredHeight());
    }

    /**
     * findHeaderPosition returns -1 when no header should be drawn, and bindHeader fills a view
     * inflated from getHeaderLayoutId.
     */
    public interface StickyHeaderInterface {

        int getHeaderLayoutId(int headerPosition);

        void bindHeader(View headerView, int headerPosition);

        boolean isHeaderPosition(int currentPosition);

        int findHeaderPosition(int currentPosition);
    }
}
