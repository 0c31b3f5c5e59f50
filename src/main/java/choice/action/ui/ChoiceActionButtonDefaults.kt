package choice.action.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text2.displayTextSource
import resources.painterResource
import ui.actionbutton.ActionButtonModel

/**
 * What [ChoiceActionButton] shows inside its button when the caller passes no content of its own.
 */
object ChoiceActionButtonDefaults {

    /**
     * The model's leading icon, its label, then its trailing icon; an icon the model leaves null
     * takes no room.
     */
    val content: @Composable RowScope.(ActionButtonModel) -> Unit = { buttonModel ->
        buttonModel.leadingIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp).size(20.dp),
            )
        }
        displayTextSource(text = buttonModel.label)
        buttonModel.trailingIcon?.let { icon ->
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(20.dp),
            )
        }
    }
}
