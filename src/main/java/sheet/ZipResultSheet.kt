package sheet

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.model.SearchResultsScreen
import app.ui.text2.Text
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoicePrimaryButton
import com.drabenix.android.R
import kotlinx.coroutines.launch

/**
 * The book screen's results sheet: opens the hotels found for the current search as a list or on
 * the map. Opening them brings the sheet down to its peek height, so the map shows again on the
 * way back; when nothing takes the request, the snackbar says so.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZipResultSheet(
    sheetState: SheetState,
    handler: ActionHandler,
    snackbarHostState: SnackbarHostState,
) {
    val scope = rememberCoroutineScope()
    val unavailable = stringResource(R.string.zipResultSheet_unavailable)
    val openResults: (SearchResultsScreen.ViewType) -> Unit = { viewType ->
        val handled = handler.dispatch(Action.OpenAppScreen(SearchResultsScreen(viewType = viewType)))
        scope.launch {
            if (handled) sheetState.partialExpand() else snackbarHostState.showSnackbar(unavailable)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        ChoicePrimaryButton(
            onClick = { openResults(SearchResultsScreen.ViewType.List) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.zipResultSheet_listLabel))
        }
        ChoiceOutlinedButton(
            onClick = { openResults(SearchResultsScreen.ViewType.Map) },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.zipResultSheet_mapLabel))
        }
    }
}
