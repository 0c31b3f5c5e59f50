package app.dateformat

import kotlinx.coroutines.flow.Flow

/**
 * Describes something that provides a [ViewStateType] to compose
 */
interface ViewStateProvider<ViewStateType> {
    /**
     * Allow consumption of view state
     */
    fun viewState(): Flow<ViewStateType>
}
