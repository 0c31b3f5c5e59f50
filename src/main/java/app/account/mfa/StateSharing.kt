/*
 * Turns an ObservableStack into a StateFlow of its snapshot's first item; snapshotFlow re-emits
 * when snapshot state read inside it changes and the value differs.
 */
package app.account.mfa

import androidx.compose.runtime.snapshotFlow
import app.stack.ObservableStack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

fun <T : Any> ObservableStack<T>.stateInTopItem(
    scope: CoroutineScope,
    started: SharingStarted,
    initialValue: T
): StateFlow<T> = snapshotFlow { firstItem() }
    .stateIn(
        scope = scope,
        started = started,
        initialValue = initialValue
    )

/**
 * first() throws NoSuchElementException if the snapshot is empty.
 */
private fun <T : Any> ObservableStack<T>.firstItem(): T = snapshot.first()
