package chi.mobile.feature.dorranor.statements.detail

import app.mvi.DataState
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.Flow
import rewards.statement.Statement

/**
 * The points statement of one period for the signed-in member, as it loads.
 */
interface DorraNorStatementScreenModel : ScreenModel {
    val statement: Flow<DataState<Statement?>>
}
