/*
 * Holds an optional price range that can be passed between Android components.
 */
package com.drabenix.android.model.filter

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceFilter(
    var minPrice: BigDecimal? = null,
    var maxPrice: BigDecimal? = null
) : Parcelable {

    /**
     * True once either bound is set.
     */
    val isFiltering: Boolean
        get() = minPrice != null || maxPrice != null
}
