/*
 * Base for view models that turn posted events into view state and one-off effects. setEvent emits
 * into a shared flow that init starts collecting, and each event is handled in its own safeLaunch
 * coroutine, so one failing handler leaves collection running. State starts as LoadingIdle, turns
 * to LoadingState when a call flow starts, and ends as Success or Error; failures in safeLaunch
 * coroutines reach handleError. Effects go through an unbuffered channel, so each one reaches a
 * single collector.
 */
package com.raltetia.core.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event, UiState, Effect> : ViewModel() {

    private val handler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        handleError(exception)
    }

    private val _viewState: MutableStateFlow<ViewState<UiState>> =
        MutableStateFlow(ViewState.LoadingIdle)
    val viewState: StateFlow<ViewState<UiState>> = _viewState.asStateFlow()

    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()
    private val _effect: Channel<Effect> = Channel()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    init {
        subscribeToEvents()
    }

    private fun startLoading() {
        _viewState.value = ViewState.LoadingState
    }

    private fun subscribeToEvents() {
        safeLaunch {
            _event.collect {
                safeLaunch {
                    handleEvents(it)
                }
            }
        }
    }

    protected suspend fun <T> call(
        callFlow: Flow<T>,
        handleException: () -> Unit = {},
        completionHandler: (T) -> Unit = {},
    ) =
        callFlow
            .onStart { startLoading() }
            .catch { throwable ->
                handleException.invoke()
                // Upstream failures are caught here, so call returns normally and the state
                // becomes Error instead of the exception reaching the caller.
                handleError(throwable)
            }
            .collect { completionHandler.invoke(it) }

    /**
     * Subclasses may override this; the default replaces the state with Error.
     */
    open fun handleError(exception: Throwable) {
        _viewState.value = ViewState.Error(exception)
    }

    fun safeLaunch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(handler, block = block)
    }

    /**
     * Unlike safeLaunch, exceptions here are only logged and never change the view state.
     */
    protected fun safeLaunchWithCatch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block.invoke(this)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("com.raltetia.core.common", Unit.toString())
            }
        }
    }

    abstract suspend fun handleEvents(event: Event)

    fun setEffect(builder: () -> Effect) {
        val effectValue = builder()
        // The builder runs at once, but sending suspends until a collector receives, since the
        // channel has no buffer.
        viewModelScope.launch { _effect.send(effectValue) }
    }

    fun setEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }

    fun setSuccessState(state: UiState) {
        safeLaunch { _viewState.emit(ViewState.Success(state)) }
    }
}
