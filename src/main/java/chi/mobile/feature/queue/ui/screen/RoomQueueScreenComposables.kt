/*
 * Exposes two composable lambdas through a singleton object: one draws nothing, the other shows
 * one text label looked up by a string key.
 */
package chi.mobile.feature.queue.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import designsystem.ChiText
import resources.plainStringResource
import strings.KeyUtility

object RoomQueueScreenComposables {

    // Label shown inside the choice tertiary button
    private val ChoiceTertiaryButtonPreview: @Composable RowScope.() -> Unit = {
        ChiText(plainStringResource(KeyUtility.instance.keyAlpha))
    }

    // Renders nothing
    private val EmptyStatePreview: @Composable () -> Unit = {
    }

    val emptyStateLambda: @Composable () -> Unit = EmptyStatePreview

    /**
     * It has a RowScope receiver, so a caller must invoke it inside a Row-style slot.
     */
    val choiceButtonLambda: @Composable RowScope.() -> Unit = ChoiceTertiaryButtonPreview

}
