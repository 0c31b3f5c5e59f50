package chi.mobile.design

import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object ChoiceAlertDialogDefaults {

    val containerColor: Color
        @Composable
        get() = AlertDialogDefaults.containerColor

    val iconContentColor: Color
        @Composable
        get() = AlertDialogDefaults.iconContentColor

    /**
     * Shape of the alert dialog container.
     */
    val shape: Shape
        @Composable
        get() = AlertDialogDefaults.shape

    /**
     * Title color of the alert dialog.
     */
    val titleContentColor: Color
        @Composable
        get() = AlertDialogDefaults.titleContentColor

    /**
     * Text color of the alert dialog.
     */
    val textContentColor: Color
        @Composable
        get() = AlertDialogDefaults.textContentColor
}
