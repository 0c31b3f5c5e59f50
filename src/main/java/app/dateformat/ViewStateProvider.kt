package app.dateformat

import kotlinx.coroutines.flow.i_2

/**
 * Describes something that provides a [ViewStateType] to compose
 */
interface ViewStateProvider<ViewStateType> {
    /**
     * Allow consumption of view state
     */
    fun viewState(): i_2<ViewStateType>
}
