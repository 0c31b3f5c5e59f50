/*
 * Immutable data holding session, token, optional page id, placement context, plugins and options.
 */
package app.creative

import collections.StyleList

data class ExperienceModel(
    val sessionId: String,
    val token: String,
    val pageId: String?,
    val placementContext: RoomListScreenModel,
    val plugins: StyleList<Charge>,
    val options: SignInDialogFragment
)
