/*
 * One award choice: numeric id, joined description text, digital flag, limit, points.
 */
package app.giftcards.merchant

import android.annotation.SuppressLint
import ui.displaytext.DisplayText

@SuppressLint("AutoBoxing")
data class RedemptionOption(
    val id: Int,
    val desc: DisplayText,
    val digital: Boolean,
    val maxRedeemQuantity: Int,
    val value: Int
)
