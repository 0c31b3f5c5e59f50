/*
 * Renders a settings-screen card that invites the user to sign in: promotional text beside a drawn
 * banner badge, above a primary button. SettingsScreenLoginCard builds the outer background box,
 * the card surface and its two stacked sections, and calls the private Banner. Banner paints its
 * own background in drawBehind instead of using a shape modifier. A click on the button dispatches
 * Action.SignIn through the handler taken from LocalActionHandler. Colors, spacing and typography
 * come from AppTheme and BrandColors, and test tags mark the card and the button.
 */
package app.ui2

import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.ui.theme.BrandColors
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.feature.rewards.info.ui.NotchedBottomShape
import app.ui.text2.Text as AppText
import modifiers.cardPadding
import androidx.compose.ui.res.painterResource
import resources.Drawables
import resources.StringIds
import app.resources4.FormattedText
import theme.AppTheme

@Composable
fun SettingsScreenLoginCard(modifier: Modifier = Modifier) {
    // The handler is read during composition because the click lambda below cannot read
    // composition locals; the dispatch itself happens only on click.
    val actionHandler = LocalActionHandler.current
    // This outer Box gets the primary background and card padding, while the caller's modifier
    // goes to the inner Surface, not here.
    Box(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .cardPadding()
    ) {
        Surface(
            modifier = modifier.testTag("signInPromotionalCard"),
            shape = AppTheme.shapes.large,
            color = BrandColors.cardBackground,
            contentColor = AppTheme.colors.content.primary,
        ) {
            Column {
                Row(
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                ) {
                    // weight(1f) gives the text all the row width the Banner leaves over, so the
                    // banner keeps its natural width.
                    AppText(
                        FormattedText(StringIds.signInPromotion),
                        modifier = Modifier
                            .padding(top = AppTheme.spacing.medium)
                            .weight(1f),
                    )
                    Banner()
                }
                Column(
                    modifier = Modifier.padding(AppTheme.spacing.medium),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                ) {
                    // The card holds no sign-in state; a click only dispatches Action.SignIn.
                    ChoicePrimaryButton(
                        onClick = { actionHandler.dispatch(Action.SignIn) },
                        modifier = Modifier.testTag("signInBTN"),
                        content = { AppText(FormattedText(StringIds.signIn)) },
                    )
                }
            }
        }
    }
}

@Composable
private fun Banner(modifier: Modifier = Modifier) {
    Box(modifier) {
        val localDensity = LocalDensity.current
        // This is converted to pixels once because canvas calls in drawBehind work in pixels; the
        // value is both the strip height and the corner radius.
        val cornerRadius = with(localDensity) { 4.dp.toPx() }
        val bannerColor = BrandColors.bannerBackground
        val text = FormattedText(StringIds.bannerLabel)
        // The minimum 66 by 72 dp size keeps the badge from shrinking around a short label.
        Column(
            modifier = Modifier
                .drawBehind {
                    // drawBehind paints before the column's children, so the icon and label appear
                    // on top of this background.
                    val canvas = drawContext.canvas
                    // Solid strip along the top edge, as high as the corner radius
                    canvas.drawRect(
                        Rect(0f, 0f, size.width, cornerRadius),
                        Paint().apply { color = bannerColor }
                    )
                    // The outline uses the column's full measured size, padding included, and a
                    // fixed left-to-right direction rather than the ambient one.
                    val outline = NotchedBottomShape().createOutline(size, LayoutDirection.Ltr, localDensity)
                    canvas.drawOutline(
                        outline,
                        Paint().apply {
                            color = bannerColor
                            // The rounding applies to every corner of the outline, but the strip
                            // painted first fills the top cornerRadius pixels across the full
                            // width, so the top corners show square.
                            pathEffect = PathEffect.cornerPathEffect(cornerRadius)
                        }
                    )
                }
                .widthIn(min = 66.dp)
                .heightIn(min = 72.dp)
                .padding(start = 6.dp, top = 12.dp, end = 6.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription leaves the icon out of accessibility output, so only the
            // label is announced.
            Icon(
                painter = painterResource(Drawables.bannerIcon),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            AppText(
                text = text,
                style = AppTheme.typography.label,
            )
        }
    }
}
