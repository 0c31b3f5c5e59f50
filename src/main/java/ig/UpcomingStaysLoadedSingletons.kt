package ig

import resources.painterResource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import home.model.ButtonModel
import app.ui.text2.displayText

/**
 * Holds the composable lambdas shared by the upcoming stays list.
 */
internal object UpcomingStaysLoadedSingletons {
    /**
     * Content of a choice button: optional leading icon, label and optional trailing icon.
     */
    val contentLambda: @Composable RowScope.(ButtonModel) -> Unit = { item ->
        UpcomingStayContent(this, item)
    }

    /**
     * Draws the label between up to two icons, which appear only when non-null. The scope
     * parameter is not read here.
     */
    @Composable
    private fun UpcomingStayContent(scope: RowScope, item: ButtonModel) {
        // Both icons pass a null contentDescription, so accessibility services read only the
        // label.
        item.leadingIcon?.let { icon ->
            Icon(
                painter = icon.painterResource(),
                contentDescription = null
            )
        }
        displayText(
            text = item.label
        )
        item.trailingIcon?.let { icon ->
            Icon(
                painter = icon.painterResource(),
                contentDescription = null
            )
        }
    }
}
