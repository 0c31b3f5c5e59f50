/*
 * Holds the edit rooms screen's composable lambdas as fixed values, so each is one shared
 * instance; every lambda renders a single text from a key through AppText.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import modifyreservation2.ReservationKeys
import ui.displaytext.toDisplayText
import app.ui.text2.Text as AppText

internal object EditRoomsScreenComposables {

    /**
     * Button content drawn in a RowScope: tertiary shows the add label, secondary the cancel
     * label.
     */
    internal val tertiaryButtonLambda:
            @Composable RowScope.() -> Unit = { AppText(PropertyKeys.add) }
    internal val secondaryButtonLambda:
            @Composable RowScope.() -> Unit = { AppText(ReservationKeys.Cancel) }
    /**
     * Unlike the button lambdas, converts its key with toDisplayText and needs no RowScope.
     */
    internal val titleLambda:
            @Composable () -> Unit = { AppText(ReservationKeys.singleRoom.toDisplayText()) }
}
