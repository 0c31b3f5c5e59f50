/*
 * Wraps a list flow as a cold Boolean flow: each collect starts a new upstream collection and
 * forwards one value per list.
 */
package chi.mobile.feature.search.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether each upstream list has any entries.
class EmptyStateFlow(private val flow: Flow<List<*>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EmptyStateCollector(collector))
    }

    private class EmptyStateCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // The result is true for a non-empty list and false for an empty one, and repeated
            // equal results are each emitted.
            collector.emit(value.isNotEmpty())
        }
    }
}
