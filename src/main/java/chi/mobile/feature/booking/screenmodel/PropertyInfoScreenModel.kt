/*
 * Exposes PropertyInfoState through StateHolder and is also a ScreenModelOwner.
 */
package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

interface PropertyInfoScreenModel : StateHolder<PropertyInfoState>, ScreenModelOwner
