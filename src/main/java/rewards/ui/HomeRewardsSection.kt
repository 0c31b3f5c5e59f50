/*
 * Renders the home rewards section from a HomeRewardsModel: an image, a title, a benefit list, an
 * expand/collapse toggle, an underlined rules link and a row of model-supplied buttons. The only
 * local state is the expanded flag. The toggle button flips it, and the benefit list, the button
 * label and the button icon all read it, so they recompose together. The rules link goes through
 * the ambient action handler rather than opening anything itself, and each model button draws its
 * content with ButtonContentComposables.buttonContent.
 */
package rewards.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import app.resourceids.DestinationSpecs
import app.ui.text2.displayTextSource
import app.action.LocalActionHandler
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.home.base.ui.ChoiceButton
import chi.mobile.ui.user.LocalUserSession
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import rewards.model.HomeRewardsModel
import theme.AppTheme
import ui.displaytext.DisplayText

@Composable
fun HomeRewardsSection(
    model: HomeRewardsModel,
    modifier: Modifier = Modifier,
) {
    // Held with remember only, so the flag starts collapsed again whenever the section leaves and
    // re-enters composition.
    var expanded by remember { mutableStateOf(false) }
    // Read during composition because CompositionLocal values cannot be read from inside the click
    // lambda.
    val actionHandler = LocalActionHandler.current
    // Value currently unused.
    LocalUserSession.current.user

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionGap),
    ) {
        Image(
            painter = painterResource(PaletteRegistry.lightDefault),
            contentDescription = stringResource(PropertyKeys.rewardsImageDescription),
        )

        displayTextSource(
            text = model.title,
            style = AppTheme.typography.title,
        )

        Column(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.listGap),
        ) {
            // Only the first three benefits are shown until the list is expanded.
            val visibleBenefits = if (expanded) model.benefits else model.benefits.take(3)

            // For example, with five benefits only three rows appear while collapsed and all five
            // appear once expanded.
            visibleBenefits.forEach { benefit ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The modifier order matters: the 48dp size comes first and the circle
                    // background fills it, then the 12dp padding shrinks the drawn glyph to 24dp
                    // inside the circle.
                    Icon(
                        painter = painterResource(benefit.leadingIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .background(Color(0xFFCADCED), AppTheme.shapes.circle)
                            .padding(12.dp),
                    )
                    // weight(1f) gives the text column whatever width remains after the icon and
                    // the 12dp gap, so long text wraps instead of pushing the row wider.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap),
                    ) {
                        displayTextSource(
                            text = benefit.headlineText,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.body,
                        )
                        displayTextSource(
                            text = benefit.supportingText,
                            style = AppTheme.typography.body,
                        )
                    }
                }
            }
        }

        // The toggle appears only when there are hidden benefits. With exactly three benefits,
        // take(3) already shows them all and no button is drawn.
        if (model.benefits.size > 3) {
            TertiaryButton(
                onClick = { expanded = !expanded },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                // Both labels take the elite level name as a format argument, and the string
                // chosen follows the current expanded state.
                displayTextSource(
                    text = if (expanded) {
                        DisplayText.factory.resource(
                            DestinationSpecs.collapseBenefitsLabel,
                            model.eliteLevelName,
                        )
                    } else {
                        DisplayText.factory.resource(
                            DestinationSpecs.expandBenefitsLabel,
                            model.eliteLevelName,
                        )
                    },
                )
                // The icon swaps in step with the label, so the collapse icon shows while the list
                // is open.
                Icon(
                    painter = painterResource(
                        if (expanded) ThemeTokens.collapseIcon else ThemeTokens.expandIcon,
                    ),
                    contentDescription = "",
                )
            }
        }

        // Because clickable comes before padding, the 20dp bottom padding is part of the tappable
        // area.
        displayTextSource(
            text = DisplayText.factory.resource(
                DestinationSpecs.rulesLinkLabel,
            ),
            modifier = Modifier
                .clickable { actionHandler("https://www.hotels.example/rewards/rules-regulations") }
                .padding(bottom = 20.dp),
            textDecoration = TextDecoration.Underline,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.buttonGap),
        ) {
            // Every button gets weight 1f, so the buttons split the full row width equally, less
            // the buttonGap spacing. An empty list leaves the row empty.
            model.buttons.forEach { button ->
                ChoiceButton(
                    buttonModel = button,
                    modifier = Modifier.weight(1f),
                    content = ButtonContentComposables.buttonContent,
                )
            }
        }
    }
}
