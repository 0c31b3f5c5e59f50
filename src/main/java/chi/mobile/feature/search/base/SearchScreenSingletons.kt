/*
 * Holds one composable lambda that renders the loading dialog with a transparent container and the
 * loading message resource.
 */
package chi.mobile.feature.search.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.resources.extra.SymbolTable
import chi.mobile.design.ChoiceLoadingDialog
import displaytext.resourceText

internal object SearchScreenSingletons {
    /**
     * Stored once in the object, so every caller gets the same lambda reference.
     */
    val searchScreenLambda: @Composable () -> Unit = {
        SearchScreenContent()
    }

    @Composable
    private fun SearchScreenContent() {
        ChoiceLoadingDialog(
            text = resourceText(SymbolTable.loadingMessage),
            containerColor = Color.Transparent
        )
    }


}
