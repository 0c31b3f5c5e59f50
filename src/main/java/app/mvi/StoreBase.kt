/*
 * Holds a store's state and its one-off events as mutable flows. It makes read-only views public
 * and gives subclasses the mutable ones through eventChannelFlow and stateFlow. State starts at
 * initialState and keeps only its latest value.
 */
package app.mvi

import app.screenmodel.ScreenModelOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class StoreBase<StateType, ActionType, EventType>(
    initialState: StateType,
) : ScreenModelOwner {

    /**
     * With replay 0, events sent while nobody collects are lost. One buffer slot lets one emission
     * go through without waiting for a slow collector.
     */
    private val eventChannel = MutableSharedFlow<EventType>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val events: SharedFlow<EventType> = eventChannel.asSharedFlow()

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<StateType> = mutableState.asStateFlow()

    protected val eventChannelFlow get() = eventChannel
    protected val stateFlow get() = mutableState
}
