package com.raltetia.roktsdk

import rj0.e_2

@e_2
interface RoktWidgetLegacyDimensionCallBack {
    /**
     * Implementations receive height changes and four-sided margin changes as plain Ints.
     */
    @e_2
    fun onHeightChanged(height: Int)

    @e_2
    fun onMarginChanged(start: Int, top: Int, end: Int, bottom: Int)
}
