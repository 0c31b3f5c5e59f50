package app.confirmation.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drabenix.android.R
import app.resid.DrawableResIds
import app.resid.StringResources

/** Composable lambdas shared by the account update message. */
object AccountUpdateMessageSingletons {
    /**
     * Built once and kept for the object's lifetime, so every card gets the same lambda instance.
     * One gap of 8 sets the row's vertical padding, the spacing and the text's vertical padding,
     * so changing it moves all three together.
     */
    val contentLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Text and image are emitted in this order, so the text always comes before the icon.
            Text(
                text = stringResource(StringResources.account_update_message),
                modifier = Modifier.padding(vertical = 8.dp).weight(1f),
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold,
            )
            Image(
                painter = painterResource(DrawableResIds.account_update_icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colorResource(R.color.account_update_icon_tint)),
            )
        }
    }
}
