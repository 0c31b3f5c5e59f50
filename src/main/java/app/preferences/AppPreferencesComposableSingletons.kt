/*
 * Holds prebuilt composable lambdas for preference-screen labels, leading and trailing icons, and
 * section headers, each created once when the object initializes. Text lambdas wrap a string key
 * in FormattedText and hand it to displayStringResource, while icon lambdas pass a ThemeTokens or
 * ChoiceIcons value to ChoiceListItemDefaults. The receiver type decides where each one fits:
 * RowScope lambdas only run inside a row, ColumnScope headers only inside a column, and plain ones
 * in any composable slot.
 */
package app.preferences

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ThemeTokens
import strings.AppPreferencesStrings
import app.ui.text2.displayStringResource
import app.resources4.FormattedText

/**
 * Object (aka class with static members) containing composable singletons for caching composable
 * in variables, avoiding recompositions recreating them, when used as input parameters into other
 * composables.
 */
internal object AppPreferencesComposableSingletons {
    /**
     * Only the key is captured here; displayStringResource runs each time this lambda is composed,
     * not when the object is built.
     */
    val itemListA: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token15))
    }

    //region ChoiceItem
    val choiceItemA: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(ThemeTokens.token24)
    }

    /**
     * Shows the same trailing token as choiceItemD but is a separate value, so changing one leaves
     * the other as it is.
     */
    val choiceItemB: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(ThemeTokens.token21)
    }

    val headerPrimary: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token8))
    }

    //endregion ChoiceItem

    //region ChoiceListItemC/D
    val choiceItemC: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(ThemeTokens.token22)
    }

    val choiceItemD: @Composable RowScope.() -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(ThemeTokens.token21)
    }

    /**
     * itemListB and itemListC differ only in their string key, token3 versus token4.
     */
    val itemListB: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token3))
    }

    val itemListC: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token4))
    }
    //endregion ChoiceListItemC/D

    //region section headers
    val temperatureSectionHeader: @Composable ColumnScope.() -> Unit = {
        displayStringResource(
            FormattedText(AppPreferencesStrings.token5),
            Modifier.testTag("temperaturePreferencesHeader")
        )
    }

    /**
     * Like the temperature header, this header carries a testTag, and tests that match the string
     * distancePreferencesHeader depend on it staying the same.
     */
    val distanceSectionHeader: @Composable ColumnScope.() -> Unit = {
        displayStringResource(
            FormattedText(AppPreferencesStrings.token2),
            Modifier.testTag("distancePreferencesHeader")
        )
    }
    //endregion section headers

    val itemListD: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token6))
    }

    val itemListE: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.token7))
    }

    val hotelSearchPreferencesTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.hotelSearchPreferencesTitle))
    }

    /**
     * Unlike choiceItemA through choiceItemD, these icon lambdas have no RowScope receiver, so
     * they fit slots typed as a plain composable function.
     */
    val hotelSearchPreferencesLeading: @Composable () -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(ChoiceIcons.search)
    }

    val hotelSearchPreferencesTrailing: @Composable () -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(ChoiceIcons.chevronRight)
    }

    val roomPreferencesTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.roomPreferencesTitle))
    }

    val roomPreferencesLeading: @Composable () -> Unit = {
        ChoiceListItemDefaults.LeadingIcon(ChoiceIcons.hotel)
    }

    val roomPreferencesTrailing: @Composable () -> Unit = {
        ChoiceListItemDefaults.TrailingIcon(ChoiceIcons.chevronRight)
    }

    /**
     * The unit titles only render their labels; nothing in this object tracks which unit is
     * selected.
     */
    val milesTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.milesTitle))
    }

    val kilometersTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.kilometersTitle))
    }

    val celsiusTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.celsiusTitle))
    }

    val fahrenheitTitle: @Composable () -> Unit = {
        displayStringResource(FormattedText(AppPreferencesStrings.fahrenheitTitle))
    }
}
