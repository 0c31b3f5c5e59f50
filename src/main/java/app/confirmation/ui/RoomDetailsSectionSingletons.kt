package app.confirmation.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

/**
 * The title of the room details section: only the title string is supplied, every other argument
 * of the text keeps its default.
 */
@Composable
fun RoomDetailsTitle() {
    Text(stringResource(StringResources.room_details_title))
}
