/*
 * Defines what the statements screen reads: the current list of statement items and a stream of UI
 * actions.
 */
package chi.mobile.feature.dorranor.statements.listing

import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import statements.StatementItem
import ui.action.UiAction

interface DorraNorStatementsScreenModel : ScreenModel {

    val listItems: StateFlow<List<StatementItem>>

    val statements: Flow<UiAction>
}
