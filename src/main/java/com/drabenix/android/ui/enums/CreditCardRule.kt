/*
 * Holds one card-number rule: prefix, delimiter offsets and valid lengths.
 */
package com.drabenix.android.ui.enums

data class CreditCardRule(
    val prefix: String,
    val delimiterOffsets: List<Int>,
    val validLengths: List<Int>
)
