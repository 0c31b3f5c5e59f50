/*
 * The contract the screen reads: a state flow to render and a shared flow of effects.
 */
package chi.mobile.feature.rewards.memberOffers

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface MemberOffersViewModel: ScreenModelOwner {
    val state: StateFlow<ScreenState>
    val effects: SharedFlow<MemberOffersEffect>
}
