/*
 * Stores Compose content lambdas as fields of one object, so each lambda is built once and every
 * read returns the same instance. The public fields supply an empty row-scoped slot, a second
 * empty row-scoped slot and a localized back-arrow icon. The private fields are small title,
 * navigation and action pieces. They are wired into two Row layouts, each holding a pair of
 * ChoiceTopAppBar calls. The first bar of each pair has a title, navigation icon and actions, and
 * the second also adds a subtitle.
 */
package chi.feature.base.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.Strings

// Composable lambda singletons used by ChoiceTopAppBar.
internal object ChoiceTopAppBarSingletons {
    /**
     * Emits nothing into the RowScope slot; since it is an object field, every use shares this
     * single instance.
     */
    val emptyContentLambda: @Composable RowScope.() -> Unit = {
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the content description comes
     * from string resources, so it follows the app's locale; the tint is read from the current
     * MaterialTheme when composed.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(Strings.navigationIconDescription),
            tint = MaterialTheme.colors.surface,
        )
    }

    private val textButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(Strings.textButtonLabel))
    }

    /**
     * Has the same type and empty body as emptyContentLambda but is a distinct instance, so the
     * two are not identical references.
     */
    val scopedEmptyLambda: @Composable RowScope.() -> Unit = {
    }

    private val helloTextLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val buttonClickLambda: @Composable () -> Unit = {
        ChoiceBackNavigationIcon(onClick = {})
    }

    private val buttonNestedLambda: @Composable RowScope.() -> Unit = {
        ChoiceSaveAction(onClick = {})
    }

    private val helloTextInRowLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val helloTextSecondLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val buttonRowLambda: @Composable () -> Unit = {
        ChoiceCloseNavigationIcon(onClick = {})
    }

    private val buttonOuterLambda: @Composable RowScope.() -> Unit = {
        // The click handler builds an inner no-op lambda and discards it.
        ChoiceSaveAction(onClick = { {} })
    }

    /**
     * Places two bars side by side: the first has a back icon and a save action, and the second
     * adds a subtitle and uses a close icon instead.
     */
    private val rowLayoutLambda: @Composable () -> Unit = {
        Row {
            ChoiceTopAppBar(
                title = helloTextLambda,
                navigationIcon = buttonClickLambda,
                actions = buttonNestedLambda,
            )
            ChoiceTopAppBar(
                title = helloTextInRowLambda,
                subtitle = helloTextSecondLambda,
                navigationIcon = buttonRowLambda,
                actions = buttonOuterLambda,
            )
        }
    }

    private val helloTextThirdLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val clickableIconLambda: @Composable () -> Unit = {
        ChoiceBackNavigationIcon(onClick = {})
    }

    private val nestedClickLambda: @Composable RowScope.() -> Unit = {
        // The click handler builds an inner no-op lambda and discards it.
        ChoiceSaveAction(onClick = { {} })
    }

    private val helloTextFourthLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val helloTextFifthLambda: @Composable () -> Unit = {
        Text("Hello There")
    }

    private val closeButtonLambda: @Composable () -> Unit = {
        ChoiceCloseNavigationIcon(onClick = {})
    }

    private val nestedClickOuterLambda: @Composable RowScope.() -> Unit = {
        // The click handler builds an inner no-op lambda and discards it.
        ChoiceSaveAction(onClick = { {} })
    }

    /**
     * Builds the same pair of bars as rowLayoutLambda, but from its own separate set of lambda
     * instances.
     */
    private val layoutButtonsLambda: @Composable () -> Unit = {
        Row {
            ChoiceTopAppBar(
                title = helloTextThirdLambda,
                navigationIcon = clickableIconLambda,
                actions = nestedClickLambda,
            )
            ChoiceTopAppBar(
                title = helloTextFourthLambda,
                subtitle = helloTextFifthLambda,
                navigationIcon = closeButtonLambda,
                actions = nestedClickOuterLambda,
            )
        }
    }
}
