/*
 * Draws a vertical promotional banner from a TellenixBannerViewState with an optional image,
 * title, teaser and call-to-action button, each shown only when its field is set. Image paths that
 * do not start with "http" are prefixed with the current environment's base URL. While the image
 * loads or fails, a fixed-height placeholder box is shown instead. When the call-to-action button
 * gains focus, it scrolls itself into view using a coroutine scope and a BringIntoViewRequester
 * that are kept across recompositions.
 */
package banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resid.DrawableResIds
import chi.feature.base.ui.LocalEnvironment
import coil3.compose.SubcomposeAsyncImage
import colors.AppColors
import com.drabenix.android.feature.tellenix.ui.TellenixBannerViewState
import com.drabenix.androidcommon.util.EnvironmentUrls.getEnvironmentUrl
import kotlinx.coroutines.launch
import theme.LinkColor
import theme.PrimaryTextColor

@Composable
fun StackedTellenixBanner(banner: TellenixBannerViewState, onClick: () -> Unit) {
// Both the scope and the requester are remembered so the focus handler below keeps using the same
// instances across recompositions, and bringIntoView is a suspend call, so it needs this scope to
// run.
val scope = rememberCoroutineScope()
val requester = remember { BringIntoViewRequester() }
// Adds a 2dp gap between every child of the Column, on top of the title padding and the Spacer.
val arrangement = Arrangement.spacedBy(2.dp)
Column(
modifier = Modifier,
verticalArrangement = arrangement
) {
val imageUrl = banner.imageUrl
if (imageUrl != null) {
// Relative image paths are resolved against the current environment's base URL
val p = getEnvironmentUrl(LocalEnvironment.current)
// For example, "/img/a.png" becomes base URL + "/img/a.png". Absolute "http" and "https" URLs pass
// through unchanged.
val rl = if (imageUrl.startsWith("http")) imageUrl else p + imageUrl
// The height is capped at 375dp and the image fills that height. Both the loading and error slots
// pass 0 to FallbackImage, so they draw only the plain background box.
SubcomposeAsyncImage(
model = rl,
contentDescription = banner.imageAltText,
modifier =
Modifier.heightIn(max = 375.dp).fillMaxWidth()
.focusable().clip(RoundedCornerShape(5)),
loading = { FallbackImage(0) },
error = { FallbackImage(0) },
contentScale = ContentScale.FillHeight
)
}
val title = banner.title
if (title != null) {
val titleSize = 18.sp
val medium = FontWeight.Medium
val titleLineHeight = 22.sp
// Heading semantics lets screen readers jump to the title, and the top padding separates it from
// the image.
Text(title,
Modifier.semantics { heading() }.padding(top = 12.dp),
style = TextStyle(
color = PrimaryTextColor,
fontSize = titleSize,
fontWeight = medium,
lineHeight = titleLineHeight
)
) }
// This spacer is always emitted, even when there is no title or teaser.
Spacer(Modifier.height(4.dp))
if (banner.teaserText != null) {
val teaserSize = 14.sp
val regular = FontWeight.Normal
val teaserLineHeight = 20.sp
Text(
text = banner.teaserText,
color = PrimaryTextColor,
fontSize = teaserSize,
fontWeight = regular,
lineHeight = teaserLineHeight
)
}
val cta = banner.ctaText
// A null or blank CTA hides the button. By contrast, the title and teaser are shown whenever they
// are non-null, even if they are empty.
if (!cta.isNullOrBlank()) {
TextButton(
modifier =
Modifier.bringIntoViewRequester(requester).onFocusChanged {
// The scroll starts only when focus arrives, not when it leaves.
focusState ->
if (focusState.isFocused) scope.launch { requester.bringIntoView() }
},
onClick = onClick,
contentPadding = PaddingValues(0.dp),
content = {
Row(
modifier =
Modifier.semantics(mergeDescendants = true) {}
) {
// This is the spoken label, for example CTA "Learn more" with title "Offers" gives "Learn more,
// Offers". Without a title it is just the CTA, and the Row merges it with the icon into one
// accessible element.
val label = banner.title?.let { cta + ", " + it } ?: cta
val bold = FontWeight.Bold
val cySize = 14.sp
Text(
text = cta,
modifier = Modifier.semantics {
contentDescription = label
},
color = LinkColor,
fontSize = cySize,
fontWeight = bold
)
// The icon is decorative, so it has no description, and it is tinted with LinkColor to match the
// text.
val icon = painterResource(DrawableResIds.ctaIcon)
Image(
painter = icon,
contentDescription = null,
modifier = Modifier.padding(start = 8.dp, top = 4.dp),
colorFilter = ColorFilter.tint(LinkColor)
)
} }) } } }
/**
 * Draws a 150dp-tall box with the fallback background, and places the drawable in its center only
 * when resId is nonzero.
 */
@Composable
private fun FallbackImage(resId: Int) {
val modifier = Modifier.height(150.dp).background(colorResource(AppColors.fallbackImageBackground))
Box(
modifier = modifier,
content = {if (resId != 0) {
Image(
painter = painterResource(resId),
contentDescription = null,
modifier = Modifier.align(Alignment.Center)
)
}
}
)
}
