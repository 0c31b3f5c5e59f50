package chi.mobile.feature.dorranor.statements.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.mvi.DataState
import app.resources.Res
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceLoadingIndicator
import displaytext.resourceText
import gardatro.ui.DorraNorStatementScreen
import org.koin.core.parameter.parametersOf
import scaffold.BasicScaffold

/**
 * The points statement of the period that starts on [statementId], an ISO-8601 date
 * (yyyy-MM-dd), which the screen model is given as its one parameter.
 */
class DorraNorStatementDetailScreen(private val statementId: String) : Screen {
    @Composable
    override fun Content() {
        val screenModel = koinScreenModel<DorraNorStatementScreenModel> { parametersOf(statementId) }
        val state by screenModel.statement.collectAsState(initial = DataState.Loading(null))

        BasicScaffold(title = { resourceText(Res.string.statement_title) }) {
            when (val current = state) {
                is DataState.Loading -> ChoiceLoadingIndicator()
                else -> current.data?.let { DorraNorStatementScreen(model = it) }
            }
        }
    }
}
