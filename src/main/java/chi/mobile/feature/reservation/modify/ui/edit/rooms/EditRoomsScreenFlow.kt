/*
 * Screen that opens the edit rooms flow: a nested Navigator starting at EditRoomsScreen, drawn by
 * the shared content lambda.
 */
package chi.mobile.feature.reservation.modify.ui.edit.rooms

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

class EditRoomsScreenFlow : Screen {

    @Composable
    override fun Content() {
        Navigator(
            screen = EditRoomsScreen(),
            content = EditRoomsScreenFlowComposables.contentLambda
        )
    }
}
