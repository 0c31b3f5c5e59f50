/*
 * Draws a promotional block in Compose: a success-styled chip, a bold title, a description and a
 * tappable link row that opens the given url through an ACTION_VIEW intent. The chip is a classic
 * Android view hosted through AndroidView, and all texts come from string resources.
 * setUpsellContent lets a ComposeView host the banner inside AppTheme.
 */
package upsell

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import app.ui.text2.Text

import com.drabenix.android.ui.component.ChipView

import theme.AppTheme
import theme.LinkColor
import theme.PrimaryTextColor

import ui.displaytext.DisplayText

import app.resid.DrawableResIds
import app.resid.StringResources

@Composable
fun UpsellBanner(
    url: String,
    modifier: Modifier = Modifier,
) {
    // Padding is set on start, top and end only, so the banner has no bottom inset; the 8dp
    // spacing separates the four children.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            )
    ) {
        // factory creates the ChipView once; update applies its text, success type and VISIBLE
        // state, reading the string through the view's own context.
        AndroidView(
            factory = { context -> ChipView(context) },
            modifier = Modifier.padding(bottom = 4.dp),
            update = {
                it.setChipText(it.context.getString(StringResources.upsellChipText))
                it.chipType = ChipView.ChipType.TYPE_SUCCESS
                it.visibility = View.VISIBLE
            }
        )
        Text(
            text = stringResource(StringResources.upsellTitle),
            color = PrimaryTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
        )
        Text(
            text = DisplayText.fromResource(StringResources.upsellDescription),
            color = PrimaryTextColor,
            lineHeight = 16.sp,
            style = MaterialTheme.typography.body2,
        )
        // The context is read here, during composition, because the click lambda runs outside it;
        // the row below merges its children's semantics so the text and icon form one clickable
        // element.
        val context = LocalContext.current
        // Link row: opens the given url in an external viewer
        Row(
            modifier = Modifier
                .semantics(mergeDescendants = true) {}
                .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        ) {
            Text(
                text = DisplayText.fromResource(StringResources.upsellLinkText),
                color = LinkColor,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.subtitle2,
            )
            // With a null contentDescription, screen readers skip the icon and the merged row is
            // announced by its link text.
            Icon(
                painter = painterResource(DrawableResIds.upsellLinkIcon),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp, top = 5.dp, end = 4.dp, bottom = 4.dp),
                tint = LinkColor,
            )
        }
    }
}

/**
 * Calling this replaces the ComposeView's content with the banner, wrapped in AppTheme so the
 * theme values apply.
 */
fun ComposeView.setUpsellContent(url: String) = setContent {
    AppTheme {
        UpsellBanner(url = url)
    }
}
