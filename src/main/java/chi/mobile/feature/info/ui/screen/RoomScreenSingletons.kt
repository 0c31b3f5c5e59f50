/*
 * Holds one shared composable lambda, created with the object, that shows the room screen label
 * string as a single Text.
 */
package chi.mobile.feature.info.ui.screen

import androidx.compose.runtime.Composable
import app.resources4.FormattedText
import resources.plainStringResource
import strings.AppStrings
import app.ui.text2.Text

internal object RoomScreenSingletons {

    val singletonComposable: @Composable () -> Unit = {
        Text(
            text = (plainStringResource(FormattedText(AppStrings.roomScreenLabel)))
        )
    }
}
