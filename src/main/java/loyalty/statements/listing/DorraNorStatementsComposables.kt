/*
 * Holds the two composable lambdas used by the statements listing: the section header title and
 * each row's leading icon, each defined once as a property.
 */
package loyalty.statements.listing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import chi.mobile.design.ThemeTokens
import dorranor.di.StatementsNavEntries
import resources.painterResource
import resources.plainStringResource
import ui.displaytext.resourceText

internal object DorraNorStatementsComposables {
    val titleLambda: @Composable () -> Unit = {
        displayTextSource(StatementsNavEntries.statementsTitle.resourceText())
    }

    /**
     * The icon's content description reuses the statements title text, so every row's icon reads
     * the same.
     */
    val listItemLambda: @Composable () -> Unit = {
        Icon(
            painter = ThemeTokens.listItemIcon.painterResource(),
            contentDescription = StatementsNavEntries.statementsTitle.plainStringResource(),
        )
    }
}
