/*
 * Gives inclusive IntRange limits for rooms, nights and guests, defaulting to 1..1, 1..7 and 1..6.
 */
package app.rewards.model

import kotlin.ranges.IntRange as StayCount

data class RewardOfferStayRules(
    val rooms: StayCount = StayCount(1, 1),
    val nights: StayCount = StayCount(1, 7),
    val guests: StayCount = StayCount(1, 6),
)
