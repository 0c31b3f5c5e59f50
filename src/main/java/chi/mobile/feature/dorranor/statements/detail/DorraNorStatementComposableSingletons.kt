/*
 * Holds three fixed composable lambdas, each rendering one string resource through
 * displayTextSource: the back button label, the print page link label and the statement title.
 */
package chi.mobile.feature.dorranor.statements.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resources.Res
import app.ui.text2.displayTextSource
import displaytext.resourceText

internal object DorraNorStatementComposableSingletons {
    val lambda1: @Composable (() -> Unit) = {
        displayTextSource(resourceText(Res.string.back_button_label))
    }

    /**
     * Unlike the other two, this one takes a RowScope receiver, so it can only be passed where row
     * content is expected.
     */
    val lambda2: @Composable (RowScope.() -> Unit) = {
        displayTextSource(resourceText(Res.string.print_page_link_label))
    }

    val lambda3: @Composable (() -> Unit) = {
        displayTextSource(resourceText(Res.string.statement_title))
    }
}
