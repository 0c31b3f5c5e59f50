/*
 * Exposes two public readers that each return the lambda currently held by a Compose State,
 * through private helpers that both just read state.value.
 */
package app.compose.state

import androidx.compose.runtime.State
import app.model.ProducedValue

fun readProvider(state: State<() -> ProducedValue>): () -> ProducedValue =
    providerValue(state)

fun readOtherProvider(state: State<() -> ProducedValue>): () -> ProducedValue =
    otherProviderValue(state)

private fun providerValue(state: State<() -> ProducedValue>): () -> ProducedValue =
    state.value

private fun otherProviderValue(state: State<() -> ProducedValue>): () -> ProducedValue =
    state.value
