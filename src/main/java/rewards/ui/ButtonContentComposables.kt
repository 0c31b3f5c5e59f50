/*
 * Composable content for a button row: an optional leading icon, the label text, then an optional
 * trailing icon, all without content descriptions.
 */
package rewards.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import home.model.ButtonModel
import dev.icerock.moko.resources.compose.painterResource

object ButtonContentComposables {

    /**
     * The RowScope receiver lays the three parts out horizontally, and any null icon is skipped,
     * leaving no gap.
     */
    val buttonContent: @Composable RowScope.(ButtonModel) -> Unit = { buttonModel ->
        buttonModel.leadingIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
            )
        }
        displayTextSource(text = buttonModel.label)

        buttonModel.trailingIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
            )
        }
    }
}
