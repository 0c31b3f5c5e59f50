/*
 * Declares the card stream the member card screen observes, where null means no card yet.
 */
package chi.mobile.feature.rewards.card

import cafe.adriel.voyager.core.model.ScreenModel
import chi.mobile.feature.rewards.info.ui.MemberCard
import kotlinx.coroutines.flow.StateFlow

public interface MemberCardScreenModel : ScreenModel {
    public val state: StateFlow<MemberCard?>
}
