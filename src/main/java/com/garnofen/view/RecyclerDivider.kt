/*
 * Spaces and paints a drawable divider between the items of a RecyclerView that uses a
 * LinearLayoutManager, placing it vertically or horizontally to match that manager's orientation.
 * getItemOffsets reserves the drawable's intrinsic thickness before each item, and onDraw paints
 * into that leading gap, so both apply the same skip rule for position 0 and unbound children.
 * Optional flags add a divider before the first item and after the last. The orientation is looked
 * up once and cached in a field that both callbacks share.
 */
package com.garnofen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * With only two arguments, both edge flags stay false, so dividers appear only between items.
 */
class RecyclerDivider(context: Context, resId: Int) : RecyclerView.ItemDecoration() {

    /**
     * -1 means unresolved; resolveOrientation reads it from the layout manager on first use, and
     * later calls reuse it.
     */
    private var orientation: Int = -1

    /**
     * If this is null, no space is reserved and nothing is drawn.
     */
    private var divider: Drawable? = null

    private var drawFirstDivider = false

    private var drawLastDivider = false

    init {
        divider = ContextCompat.getDrawable(context, resId)
    }

    constructor(context: Context, resId: Int, drawFirstDivider: Boolean, drawLastDivider: Boolean) : this(context, resId) {
        this.drawFirstDivider = drawFirstDivider
        this.drawLastDivider = drawLastDivider
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (divider == null) {
            return
        }

        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == -1 || adapterPosition == 0 && !drawFirstDivider) {
            return
        }

        var orientation = this.orientation
        if (orientation == -1) {
            orientation = resolveOrientation(parent)
        }

        // The gap goes above each item in vertical lists and to its left in horizontal ones. With
        // drawLastDivider set, the final item also gets a trailing gap of the same size: a 2px
        // drawable and 10 items give position 9 top 2 and bottom 2.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = divider!!.intrinsicHeight
            if (drawLastDivider && adapterPosition == state.itemCount - 1) {
                outRect.bottom = outRect.top
            }
        } else {
            outRect.left = divider!!.intrinsicWidth
            if (drawLastDivider && adapterPosition == state.itemCount - 1) {
                outRect.right = outRect.left
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            super.onDraw(canvas, parent, state)
            return
        }

        val orientation = if (this.orientation == -1) resolveOrientation(parent) else this.orientation

        val childCount = parent.childCount

        val dw: Int
        var dl: Int
        var dt = 0
        var dr = 0
        var db = 0

        // Vertically, the divider spans the width inside the left and right padding, and only its
        // top and bottom change per child; horizontally, it spans the height inside the top and
        // bottom padding, and only its left and right change.
        if (orientation == LinearLayoutManager.VERTICAL) {
            dw = divider!!.intrinsicHeight
            dl = parent.paddingLeft
            dr = parent.width - parent.paddingRight
        } else {
            dw = divider!!.intrinsicWidth
            dt = parent.paddingTop
            db = parent.height - parent.paddingBottom
            dl = 0
        }

        // This index counts attached children, not adapter positions, so each child's adapter
        // position decides whether it has a leading divider.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapterPosition = parent.getChildAdapterPosition(child)
            if (adapterPosition == -1 || adapterPosition == 0 && !drawFirstDivider) {
                continue
            }

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams

            // The divider ends where the child's top margin begins: child.top 100, topMargin 4 and
            // a 2px divider give bounds 94 to 96.
            if (orientation == LinearLayoutManager.VERTICAL) {
                dt = child.top - layoutParams.topMargin - dw
                db = dt + dw
            } else {
                dl = child.left - layoutParams.leftMargin - dw
                dr = dl + dw
            }

            divider!!.setBounds(dl, dt, dr, db)
            divider!!.draw(canvas)
        }

        // Only the last attached child is checked, and it gets a divider past its bottom or right
        // margin only when it is also the adapter's final item.
        if (drawLastDivider && childCount > 0) {
            val lastChild = parent.getChildAt(childCount - 1)
            if (parent.getChildAdapterPosition(lastChild) == state.itemCount - 1) {
                val layoutParams = lastChild.layoutParams as RecyclerView.LayoutParams
                if (orientation == LinearLayoutManager.VERTICAL) {
                    dt = lastChild.bottom + layoutParams.bottomMargin
                    db = dt + dw
                } else {
                    dl = lastChild.right + layoutParams.rightMargin
                    dr = dl + dw
                }

                divider!!.setBounds(dl, dt, dr, db)
                divider!!.draw(canvas)
            }
        }
    }

    /**
     * Throws IllegalStateException for any other layout manager, so this decoration requires a
     * LinearLayoutManager or a subclass.
     */
    private fun resolveOrientation(parent: RecyclerView): Int {
        if (orientation == -1) {
            if (parent.layoutManager !is LinearLayoutManager) {
                throw IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.")
            }
            orientation = (parent.layoutManager as LinearLayoutManager).orientation
        }
        return orientation
    }

}
