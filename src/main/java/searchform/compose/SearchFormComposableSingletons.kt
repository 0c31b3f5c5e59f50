/*
 * Holds the search form's Compose slot lambdas as values of a single object, so each one is
 * created once and reused. Label lambdas render RewardOfferKeys strings through
 * displayStringResource, and icon lambdas paint ThemeTokens images with no content description.
 * The private lambdas nest: dialogLambda hosts sheetLambda in ActionHandlerHost, sheetLambda puts
 * occupancyPickerLambda in a Scaffold, and the picker renders a one-room SearchForm with no-op
 * callbacks.
 */
package searchform.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.ActionHandlerHost
import app.search3.SearchFormState
import app.ui.text2.displayStringResource
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import icons.InformationIcon
import dev.icerock.moko.resources.compose.painterResource

/**
 * Composable slot lambdas shared by the search form.
 */
public object SearchFormComposableSingletons {
    public val destinationLabelLambda: @Composable () -> Unit = {
        displayStringResource(RewardOfferKeys.destinationLabel)
    }

    public val destinationIconLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.location), null)
    }

    /**
     * The Boolean argument is not read, so the check icon is drawn whatever its value.
     */
    public val destinationSelectedIconLambda: @Composable (Boolean) -> Unit = {
        Icon(painterResource(ThemeTokens.check), null)
    }

    public val hotelLabelLambda: @Composable () -> Unit = {
        displayStringResource(RewardOfferKeys.hotelLabel)
    }

    /**
     * Draws the same location image as destinationIconLambda.
     */
    public val hotelIconLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.location), null)
    }

    /**
     * The Boolean argument is not read, so the check icon is drawn whatever its value.
     */
    public val hotelSelectedIconLambda: @Composable (Boolean) -> Unit = {
        Icon(painterResource(ThemeTokens.check), null)
    }

    public val calendarIconLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.calendar), null)
    }

    /**
     * Used only as the icon of the alert in searchFieldLambda.
     */
    private val indicatorLambda: @Composable () -> Unit = {
        InformationIcon()
    }

    /**
     * Used only as the content of the alert in searchFieldLambda.
     */
    private val rewardsInfoLambda: @Composable () -> Unit = {
        displayStringResource(RewardOfferKeys.rewardsInfo)
    }

    /**
     * The BoxScope argument is not read. The alert is built from the indicator and rewards-info lambdas
     * below, padded by ChoiceAlertBoxDefaults.contentPadding().
     */
    public val searchFieldLambda: @Composable (BoxScope) -> Unit = {
        ChoiceAlert(
            icon = indicatorLambda,
            content = rewardsInfoLambda,
            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
        )
    }

    public val ratePlanLabelLambda: @Composable () -> Unit = {
        displayStringResource(RewardOfferKeys.ratePlanLabel)
    }

    public val ratePlanIconLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.tag), null)
    }

    /**
     * The Boolean argument is not read, so the check icon is drawn whatever its value.
     */
    public val ratePlanSelectedIconLambda: @Composable (Boolean) -> Unit = {
        Icon(painterResource(ThemeTokens.check), null)
    }

    /**
     * Draws the tag image, the same one as ratePlanIconLambda, rather than text.
     */
    public val tertiaryLabelLambda: @Composable () -> Unit = {
        Icon(painterResource(ThemeTokens.tag), null)
    }

    /**
     * The RowScope receiver lets this fill a row-scoped content slot, but the body does not use
     * it.
     */
    public val searchButtonLabelLambda: @Composable RowScope.() -> Unit = {
        displayStringResource(RewardOfferKeys.searchButtonLabel)
    }

    // Sample form limited to a single room.
    private val occupancyPickerLambda: @Composable (PaddingValues) -> Unit = {
        SearchForm(
            form = SearchFormState(configuration = SearchFormConfiguration(roomsValueRange = IntRange(1, 1))),
            onSelectDates = { },
            onCommit = { },
        )
    }

    /**
     * The ActionHandler argument is not read. Scaffold passes its inner padding to
     * occupancyPickerLambda, which ignores it.
     */
    private val sheetLambda: @Composable (ActionHandler) -> Unit = {
        Scaffold(content = occupancyPickerLambda)
    }

    private val dialogLambda: @Composable () -> Unit = {
        ActionHandlerHost(content = sheetLambda)
    }
}
