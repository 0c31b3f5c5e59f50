/*
 * Receives a widget's height and margin updates, and @Keep stops shrinking from removing or
 * renaming it.
 */
package com.raltetia.roktsdk

import androidx.annotation.Keep

@Keep
interface RoktWidgetLegacyDimensionCallBack {
    @Keep
    fun onHeightChanged(height: Int)

    @Keep
    fun onMarginChanged(start: Int, top: Int, end: Int, bottom: Int)
}
