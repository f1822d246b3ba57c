/*
 * Before ScrollView measures, the incoming height spec is replaced with an AT_MOST spec bounded by
 * maxHeightPx. Setting the cap asks for a new layout pass, and a value of 0 or less keeps plain
 * ScrollView measuring.
 */
package com.obtevik.module_pindou.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 带最大高度的 ScrollView：内容不超过 [maxHeightPx] 时随内容高度，超过时固定最大高度并可纵向滚动。
 */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    var maxHeightPx: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeightPx <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // A parent spec with size 0, which is common for UNSPECIFIED, uses the cap alone.
        // Otherwise the smaller bound is used, so a parent size of 800 and a cap of 500 give
        // AT_MOST 500.
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val limitedHeight = if (heightSize > 0) {
            minOf(heightSize, maxHeightPx)
        } else {
            maxHeightPx
        }
        val newHeightSpec = MeasureSpec.makeMeasureSpec(limitedHeight, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
