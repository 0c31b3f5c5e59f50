/*
 * Maps star filter levels to ints, ALL being -1, the rest star counts.
 */
package com.drabenix.android.model.enums

enum class StarRating(val value: Int) {
    ALL(-1),
    FOUR(4),
    THREE(3),
    TWO(2),
    ONE(1);
}
