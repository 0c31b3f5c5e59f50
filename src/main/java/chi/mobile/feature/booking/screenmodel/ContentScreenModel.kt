package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner
import checkout.CreateCheckoutState

/**
 * Exposes CreateCheckoutState through StateHolder and is also a ScreenModelOwner.
 */
interface ContentScreenModel : ScreenModelOwner, StateHolder<CreateCheckoutState>
