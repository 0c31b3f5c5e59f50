package offers

import actions.Action
import ui.displaytext.DisplayText

/**
 * One card of the member offers list: the texts the page service gives for the offer, its image
 * and the action its button dispatches.
 */
data class MemberOffer(
    val title: DisplayText?,
    val subtitle: DisplayText?,
    val tags: List<String>,
    val imageUrl: String?,
    val imageDescription: String?,
    val buttonLabel: DisplayText?,
    val action: Action,
)
