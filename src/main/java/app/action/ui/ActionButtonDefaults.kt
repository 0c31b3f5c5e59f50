/*
 * Draws an action button's default content: an optional leading icon, the label text, then an
 * optional trailing icon. Each icon is skipped when it is null and is drawn with no content
 * description.
 */
package app.action.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.text2.displayTextSource
import dev.icerock.moko.resources.compose.painterResource
import ui.actionbutton.ActionButtonModel

object ActionButtonDefaults {
    @Composable
    fun defaultContent(
        buttonModel: ActionButtonModel,
    ) {
        buttonModel.leadingIcon?.let { icon ->
            Icon(painter = painterResource(icon), contentDescription = null)
        }
        displayTextSource(buttonModel.label)
        buttonModel.trailingIcon?.let { icon ->
            Icon(painter = painterResource(icon), contentDescription = null)
        }
    }
}
