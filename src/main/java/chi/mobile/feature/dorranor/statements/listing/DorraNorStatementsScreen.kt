/*
 * Shows the statement items in a scaffold, reading the list from the screen model's state flow.
 * Clicking an item opens an app screen with a start date taken from that item, then sends an
 * analytics event that carries the item's index. The model's statements flow is handed to the
 * effect handler. The screen title is tracked once when the content enters composition.
 */
package chi.mobile.feature.dorranor.statements.listing

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.datetime2.today
import displaytext.resourceText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.model.GardaTro
import dorranor.di.StatementsNavEntries
import scaffold.BasicScaffold
import loyalty.statements.listing.StatementsListing
import statements.StatementItem
import app.feature.feedback.ScreenEffectHandler

class DorraNorStatementsScreen : Screen {
    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val coroutineScope = rememberCoroutineScope()
            val actionHandler = LocalActionHandler.current
            val screenModel = koinScreenModel<DorraNorStatementsScreenModel>()
            // collectAsState recomposes the listing each time the model emits a new list, and it
            // starts from the flow's current value.
            val statementsList by screenModel.listItems
                .collectAsState()

            BasicScaffold(
                title = {
                    StatementsNavEntries
                        .screenTitle
                        .resourceText()
                },
                content = {
                    StatementsListing(
                        items = statementsList,
                        onItemClick = { index, item ->
                            onItemClick(actionHandler, coroutineScope, analytics, index, item)
                        }
                    )
                }
            )

            ScreenEffectHandler(effects = screenModel.statements)
            // Keyed on Unit, this effect runs only on entry into composition, so recompositions do
            // not track the screen again.
            LaunchedEffect(Unit) {
                analytics.trackScreen(QuarterlyStatements.title)
            }
        }
    }

    private fun onItemClick(
        actionHandler: ActionHandler,
        coroutineScope: CoroutineScope,
        analytics: AnalyticsTracker,
        index: Int,
        item: StatementItem
    ) {
        // Header items open the statement for the current date
        val date = when (item) {
            is StatementItem.StatementRow -> item.date
            is StatementItem.StatementHeader -> LocalDate.today()
        }.toString()

        actionHandler.handleOpenAppScreen(
            GardaTro(startDate = date)
        )

        // Tracking runs in a coroutine on the remembered composition scope, after the navigation
        // request has already been issued.
        coroutineScope.launch {
            analytics.trackScreen(
                event = BookScreenEvent(index)
                    .title
            )
        }
    }
}
