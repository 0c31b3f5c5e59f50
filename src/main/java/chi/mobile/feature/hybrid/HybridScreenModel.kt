/*
 * Joins a HybridState holder, a HybridEvent source and a screen-model scope owner.
 */
package chi.mobile.feature.hybrid

import app.mvi.EventSource
import app.mvi.StateHolder
import app.screenmodel.ScreenModelOwner

interface HybridScreenModel : StateHolder<HybridState>,
    EventSource<HybridEvent>,
    ScreenModelOwner
