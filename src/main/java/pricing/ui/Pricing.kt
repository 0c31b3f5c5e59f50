/*
 * Lays out a pricing block: the nightly price first, then the total price and a fee disclosure,
 * each with optional click handling. When interactive, a column gets a clickable modifier that
 * opens a full-width dialog chosen by the model's details: estimated pricing or fee information,
 * each backed by a screen model from Koin. The open dialog is held in remembered state for each
 * interactiveModifier call and is cleared by dismissal or by the close icon. The nightly content
 * can read its color from LocalContentColor, which this code provides.
 */
package pricing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import scaffold.BasicScaffold
import resources.plainStringResource
import app.resources4.FormattedText
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.EstimatedPricing
import pricing.detail.ui.FeeInformation
import app.pricing.fee.FeeItemsScreenModel
import app.pricing.offer.PricingModel
import app.pricing.fee.EstimatedPricingScreenModel
import resources.PricingStrings
import theme.AppTheme
import ui.displaytext.DisplayText
import dimens.AppDimens

// Color provided to the nightly pricing content
val LocalContentColor = compositionLocalOf(defaultFactory = ContainerColorSupplier)


@Composable
fun Pricing(
    model: PricingModel,
    modifier: Modifier = Modifier,
    interactive: Boolean = true
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = if (interactive) interactiveModifier(Modifier, model) else Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.End
        ) {
            // Blue marks the nightly price as tappable; when not interactive, the theme's primary
            // text color is used instead.
            val color =
                when {
                    interactive -> Color.Blue
                    else -> AppTheme.colorScheme.text.primary
                }
            // Only NightlyPricing is inside this provider, so the disclosures below do not see
            // this color.
            CompositionLocalProvider(
                LocalContentColor provides color
            ) {
                NightlyPricing(model)
            }

            // Interactivity is turned off when neither a total rate nor a fee disclosure exists,
            // so an empty column gets a plain Modifier; for example, both models null with
            // interactive = true gives no click target.
            PricingDisclosures(
                model = model,
                interactive = if (model.totalRateModel != null || model.feeDisclosureModel != null) interactive else false
            )
        }
    }


}

@Composable
fun PricingDisclosures(
    model: PricingModel,
    modifier: Modifier = Modifier,
    interactive: Boolean = true
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // When interactive, this column gets its own interactiveModifier, with dialog state
        // separate from the one applied in Pricing.
        Column(
            modifier = if (interactive) interactiveModifier(Modifier, model) else Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // A null total rate model renders nothing; interactive mode uses the decorated
            // variant, and both variants carry the TotalPrice test tag.
            model.totalRateModel?.let {
                when {
                    interactive -> DecoratedTotalPricing(
                        model = it,
                        modifier = Modifier.testTag("TotalPrice")
                    )
                    else -> TotalPricing(
                        model = it,
                        modifier = Modifier.testTag("TotalPrice")
                    )
                }
            }

            // The fee disclosure is enabled only when interactive and no total price is shown; for
            // example, with both models present the total carries the interaction and the fee line
            // stays disabled.
            model.feeDisclosureModel?.let { feeDisclosureModel ->
                FeeDisclosure(
                    text = feeDisclosureModel.label,
                    modifier = Modifier.testTag("FeeDisclosure"),
                    enabled = interactive && model.totalRateModel == null
                )
            }
        }
    }
}

// Makes the content clickable and shows a dialog with the model's pricing details.
@Composable
private fun interactiveModifier(
    modifier: Modifier,
    model: PricingModel
): Modifier {
    // A null value means no dialog is shown; a non-null value selects which dialog the when below
    // composes.
    var dialog by remember { mutableStateOf<PricingModel.PricingResult?>(null) }

    // The value is copied into a local so that each branch can smart-cast it; a delegated property
    // like dialog cannot be smart-cast.
    when (val dialogContent = dialog) {
        is PricingModel.PricingResult.PricingDetails -> Dialog(
            onDismissRequest = { dialog = null },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // Both the dismiss request and the close icon reset the state to null, which removes
            // the Dialog on the next recomposition.
            BasicScaffold(
                title = { DisplayText.fromResource(PricingStrings.pricingDetailsTitle) },
                navigationIcon = { closeNavigationIcon(onClick = { dialog = null }) }
            ) {
                // The screen model is resolved from Koin with the details' configuration as its
                // parameter.
                EstimatedPricing(
                    koinInject<EstimatedPricingScreenModel>(
                        parameters = { parametersOf(dialogContent.configuration) }
                    )
                )
            }
        }

        is PricingModel.PricingResult.FeeDetails -> Dialog(
            onDismissRequest = { dialog = null },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            BasicScaffold(
                title = { DisplayText.fromResource(PricingStrings.feeDetailsTitle) },
                navigationIcon = { closeNavigationIcon(onClick = { dialog = null }) }
            ) {
                // This follows the same pattern, passing the applicable fees as the Koin
                // parameter.
                FeeInformation(
                    koinInject<FeeItemsScreenModel>(
                        parameters = { parametersOf(dialogContent.applicableFees) }
                    )
                )
            }
        }

        // No dialog is composed until a click stores details.
        null -> {}
    }
    // The when has no else, so these two branches cover every PricingResult. Clicking stores
    // model.details, which opens the matching dialog. Because clickable comes before heightIn, the
    // clickable area includes the enforced minimum height.
    return modifier.clickable(
            onClickLabel = when (model.details) {
                is PricingModel.PricingResult.PricingDetails -> plainStringResource(
                    FormattedText(PricingStrings.pricingDetailsClickLabel)
                )

                is PricingModel.PricingResult.FeeDetails -> plainStringResource(
                    FormattedText(PricingStrings.feeDetailsClickLabel)
                )
            },
            role = Role.Button,
            onClick = { dialog = model.details }
        ).heightIn(
        min = AppDimens.dp(36)
    )
}
