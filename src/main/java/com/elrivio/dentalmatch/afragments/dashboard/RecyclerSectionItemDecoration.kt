package com.elrivio.dentalmatch.afragments.dashboard

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrivio.dentalmatch.R

/**
 * Draws date headers over a case list. Each section's first item is pushed down by
 * headerOffset and its header is drawn in that space; when sticky, the header of the topmost
 * visible item stays pinned at the top until the next section's header pushes it away.
 */
class RecyclerSectionItemDecoration(private val headerOffset: Int,
                                    private val sticky: Boolean,
                                    private val sectionCallback: SectionCallback)
    : RecyclerView.ItemDecoration() {

    private var mHeaderView: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val headerView = getHeaderView(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val title = sectionCallback.getSectionHeader(position)
            val isPinned = sticky && i == 0
            // The pinned header is drawn for the topmost item even when it is not a section start,
            // but never with an empty title (e.g. over the empty-list placeholder).
            if (sectionCallback.isSection(position) || (isPinned && !title.isNullOrEmpty())) {
                headerView.text = title ?: ""
                val top = if (isPinned) getPinnedHeaderTop(parent, child) else child.top - headerOffset
                drawHeader(c, headerView, parent.paddingLeft, top)
            }
        }
    }

    /**
     * The pinned header sits at the top of the list, or above its own item while that item is
     * still lower, and moves up as the next section's first item reaches it.
     */
    private fun getPinnedHeaderTop(parent: RecyclerView, firstChild: View): Int {
        var top = Math.max(0, firstChild.top - headerOffset)
        for (i in 1 until parent.childCount) {
            val next = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(next)
            if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
                top = Math.min(top, next.top - 2 * headerOffset)
                break
            }
        }
        return top
    }

    private fun drawHeader(c: Canvas, headerView: View, left: Int, top: Int) {
        c.save()
        c.translate(left.toFloat(), top.toFloat())
        headerView.draw(c)
        c.restore()
    }

    /**
     * The header view is inflated once, then measured and laid out to the list's width and the
     * header offset's height; the same view is redrawn with each section's title.
     */
    private fun getHeaderView(parent: RecyclerView): TextView {
        val headerView = mHeaderView ?: (LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sticky_header_dashboard, parent, false) as TextView)
                .also { mHeaderView = it }
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        if (headerView.width != width || headerView.height != headerOffset) {
            headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY))
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        }
        return headerView
    }

    /**
     * Tells the decoration where sections start and what each section's header reads.
     */
    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence?
    }
}
