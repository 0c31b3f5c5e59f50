package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner
import content.ContentState

/**
 * Exposes ContentState through StateHolder and is also a ScreenModelOwner.
 */
interface ContentScreenModel : ScreenModelOwner, StateHolder<ContentState>
