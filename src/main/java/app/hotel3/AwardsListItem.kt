/*
 * One award entry with an icon, a title and a privately held description.
 */
package app.hotel3

import app.resources4.Icon2

data class AwardsListItem(
    val icon: Icon2,
    val title: String,
    private val description: String,
)
