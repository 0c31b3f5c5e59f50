/*
 * Draws a card with rounded, gray-bordered corners on a white fill, holding an icon beside a fixed
 * message, with a centered close button below. The caller's modifier sets the size and placement
 * of the outer box. The close button only invokes onDismiss, so removing the box from the screen
 * is left to the caller.
 */
package feature.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import resources.R
import ui.theme.cBorderGray
import ui.theme.cCloudWhite

/**
 * Bordered message box with an icon, a message and a button that calls [onDismiss].
 */
@Composable
fun BarclaysMessageBox(
    modifier: Modifier,
    onDismiss: () -> Unit,
) {
    // Clip comes before background so that the white fill stays inside the 8dp rounded corners and
    // does not spill past them.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = cBorderGray,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .background(cCloudWhite),
    ) {
        // The column draws a second 1dp rounded border. It is sized to the column's content, not
        // to the outer modifier.
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = cBorderGray,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // No bottom padding is set here; the close button directly below provides the space
            // under the message.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The row aligns its children to the top, so the 3dp top padding lowers the icon
                // to sit level with the text's first line.
                Image(
                    modifier = Modifier.padding(end = 12.dp, top = 3.dp),
                    painter = painterResource(R.drawable.ic_message_box),
                    contentDescription = stringResource(R.string.message_box_icon_description)
                )

                Text(
                    text = stringResource(R.string.message_box_text),
                    fontSize = 14.sp,
                    lineHeight = 20.sp
                )
            }

            // The button is centered within the column, and each click forwards to the caller's
            // onDismiss.
            TextButton(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                onClick = { onDismiss() },
                content = {
                    Text(
                        text = stringResource(R.string.Close_Label),
                    )
                }
            )
        }
    }
}
