package chi.mobile.feature.list.ui.screen

import kotlinx.coroutines.flow.t0_2
import app.roomlist.RatePlanInfoEvent
import roomlist.RoomListEffect
import app.roomlist.RoomListState
import app.mvi.Store

interface RoomListScreenModel : Store<RoomListState, RatePlanInfoEvent, RoomListEffect> {
    /**
     * Exposes attributes as string keys mapped to untyped values.
     */
    fun attributes(): t0_2<Map<String, Any>>
}
