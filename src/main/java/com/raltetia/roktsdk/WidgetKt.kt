/*
 * Provides view helpers for dp and pixel conversion, re-measuring a view, setting margins and
 * mapping color modes.
 */
package com.raltetia.roktsdk

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.raltetia.lanretro.UiColorMode
import app.events2.ColorMode
import kotlin.math.roundToInt

/**
 * Uses the context's display metrics and rounds to the nearest pixel, so 10 dp at density 2.5
 * gives 25 px.
 */
private fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        context.resources.displayMetrics
    ).roundToInt()

/**
 * Keeps the current measured width exact while leaving the height unconstrained, then lays the
 * view out at its existing bounds.
 */
internal fun View.measureUnspecifiedAndLayout() {
    measure(
        View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.UNSPECIFIED)
    )
    layout(
        left,
        top,
        right,
        bottom
    )
}

/**
 * Uses system density and truncates, so 25 px at density 2.0 gives 12 dp, not 13.
 */
internal fun Int.pxToDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

fun View.setMarginDp(start: Int, top: Int, end: Int, bottom: Int, ) {
    // Does nothing if the layout params do not support margins.
    val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return

    val startPx = start.dpToPx(context)
    val topPx = top.dpToPx(context)
    val endPx = end.dpToPx(context)
    val bottomPx = bottom.dpToPx(context)

    marginLayoutParams.apply{
        setMarginStart(startPx)
        topMargin = topPx
        setMarginEnd(endPx)
        bottomMargin = bottomPx
    }
    layoutParams = marginLayoutParams
}

/**
 * Null or any unmatched mode falls back to SYSTEM.
 */
fun transformColorMode(mode:  ColorMode?): UiColorMode {
    return when(mode) {
        ColorMode.LIGHT -> UiColorMode.LIGHT
        ColorMode.DARK -> UiColorMode.DARK
        else -> UiColorMode.SYSTEM
    }
}
