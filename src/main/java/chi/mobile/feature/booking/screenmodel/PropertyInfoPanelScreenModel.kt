/*
 * Exposes PropertyInfoPanelState through StateHolder and is also a ScreenModelOwner.
 */
package chi.mobile.feature.booking.screenmodel

import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

interface PropertyInfoPanelScreenModel : StateHolder<PropertyInfoPanelState>, ScreenModelOwner
