/*
 * Routes each view-model event: ShowDialog becomes the dialog to show, Dismiss sets it to null,
 * and Action goes to the action handler. emit only delegates to collectEvent.
 */
package home.offers.ui

import app.action.ActionHandler
import kotlinx.coroutines.flow.FlowCollector
import home.offers.HomeOffersEvent

internal class HomeOffersEventCollector(
    private val actionHandler: ActionHandler,
    private val setDialog: (HomeOffersEvent.ShowDialog?) -> Unit,
) : FlowCollector<HomeOffersEvent> {

    override suspend fun emit(value: HomeOffersEvent) {
        collectEvent(value)
    }

    private suspend fun collectEvent(value: HomeOffersEvent) {
        when (value) {
            is HomeOffersEvent.ShowDialog -> setDialog(value)
            is HomeOffersEvent.Dismiss -> setDialog(null)
            is HomeOffersEvent.Action -> actionHandler.handleAction(value.action)
        }
    }
}
