/*
 * Renders a property-details block made of an optional title, an optional HTML subtitle and a grid
 * of shortcut buttons. DetailsSection gives everything beneath it a default text style in the
 * primary text color and stacks the parts in a column with 12dp gaps. It then passes the shortcut
 * list and action handler to ButtonGrid. ButtonGrid picks a column count from the width it
 * receives and caps each button at one cell's width. On a click it logs an analytics event keyed
 * by the item's position, then hands the item's action to the handler.
 */
package propertydetails

import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ThemeTokens
import app.styles.headingCss
import ui.displaytext.DisplayText
import resources.painterResource
import app.property.model.PropertyDetailsShortcut
import app.design.modifier.horizontalScreenPadding
import app.ui.text2.Text
import ia.ChoiceTheme
import webview.ChoiceAutoSizingWebView

/**
 * The title and subtitle are each left out when null; showSubtitle only decides whether headingCss
 * is applied to the subtitle, not whether the subtitle appears.
 */
@Composable
fun DetailsSection(
    detailsShortcuts: List<PropertyDetailsShortcut>,
    modifier: Modifier = Modifier,
    title: DisplayText? = null,
    subtitle: String? = null,
    showSubtitle: Boolean = false,
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(color = ChoiceTheme.colors.text.primary)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            modifier = modifier
        ) {
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier.horizontalScreenPadding().padding(bottom = 4.dp),
                    color = ChoiceTheme.colors.text.primary,
                    style = ChoiceTheme.typography.titleStyle
                )
            }
            if (subtitle != null) {
                // The subtitle string is rendered as HTML in a web view that sizes itself to its
                // content, rather than as plain text.
                ChoiceAutoSizingWebView(
                    html = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    customCss = if (showSubtitle) headingCss else null
                )
            }
            ButtonGrid(
                items = detailsShortcuts,
                actionHandler = actionHandler,
                modifier = Modifier.horizontalScreenPadding()
            )
        }
    }
}

@Composable
fun ButtonGrid(
    items: List<PropertyDetailsShortcut>,
    actionHandler: ActionHandler = LocalActionHandler.current,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier) {
        // The test is strictly greater than, so a 700dp-wide box gets 4 columns while exactly
        // 600dp gets 2.
        val columns = if (maxWidth > 600.dp) 4 else 2
        val spacing = 8.dp
        val totalSpacing = spacing * (columns - 1)
        // Cell width subtracts the gaps between columns, so 360dp with 2 columns gives (360 − 8) /
        // 2 = 176dp per item.
        val itemWidth = (maxWidth - totalSpacing) / columns

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
            maxItemsInEachRow = columns
        ) {
            items.forEachIndexed { index, item ->
                ChoiceSecondarySystemButton(
                    onClick = {
                        AnalyticsProvider.tracker("Property")
                            ?.track("DetailsBtn_$index")
                        actionHandler.handleAction(item.action)
                    },
                    modifier = Modifier.widthIn(max = itemWidth)
                ) {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = ""
                    )

                    Text(
                        text = item.label,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Icon(
                        painter = painterResource(ThemeTokens.trailingIcon),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }

            // Fill in empty slots for alignment
            val remainder = items.size % columns
            // Spacers pad a short last row to a full row of cells: 5 items in 2 columns leaves a
            // remainder of 1, which adds one spacer, while 4 items in 4 columns add none.
            if (remainder != 0) {
                repeat(columns - remainder) {
                    Spacer(Modifier.width(itemWidth))
                }
            }
        }
    }
}
