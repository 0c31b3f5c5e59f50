package chi.mobile.feature.rewards.memberOffers

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.j0_2
import kotlinx.coroutines.flow.t0_2

/**
 * Exposes the screen state and the one-off effects for the member offers screen.
 */
interface MemberOffersViewModel: ScreenModelOwner {
    val state: t0_2<ScreenState>
    val effects: j0_2<MemberOffersEffect>
}
