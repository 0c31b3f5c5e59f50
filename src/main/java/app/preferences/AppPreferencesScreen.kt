/*
 * Renders the app preferences screen: a scaffold with back and save actions, links to hotel search
 * and room preference screens, and paired switches that pick a distance unit and a temperature
 * unit. AppPreferencesScreen gets a tracker from AnalyticsScope and hands it, with the model, to
 * AppPreferencesContent, which builds the scaffold around PreferencesList. The switches read
 * model.state and model.options and write them directly from their callbacks. model.save() is
 * called only from the save action. The back icon dispatches BackAction without calling save.
 */
package app.preferences

import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.action.LocalActionHandler
import actions.Action
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.settings.app.base.AppPreferencesScreenModel
import chi.mobile.feature.settings.app.room.RoomPreferencesScreen
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreen
import chi.mobile.ui.user.LocalUserSession
import choice.scaffold.ChoiceBasicScaffold
import hotel.domain.DistanceUnit2 as DistanceUnit
import hotel.domain.TemperatureUnit2 as TemperatureUnit
import save.ui.addSaveButton
import ui.displaytext.DisplayText
import app.di23.ThemeTokens
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun AppPreferencesScreen(model: AppPreferencesScreenModel) {
    // The tracker supplied by AnalyticsScope is used both for the save event and for the
    // screen-view event below.
    AnalyticsScope { analytics ->
        AppPreferencesContent(model, analytics)
    }
}

@Composable
private fun AppPreferencesContent(
    model: AppPreferencesScreenModel,
    analytics: AnalyticsTracker
) {
    val navAction = LocalActionHandler.current
    // The navigator is nullable, so the list items push sub-screens with safe calls, and a tap
    // does nothing when no navigator is provided.
    val modifyRoutes = LocalNavigator.current

    ChoiceBasicScaffold(
        title = {
            DisplayText.resource(ThemeTokens.appPreferences)
        },
        navigationIcon = {
            backNavigationIcon(
                { navAction.dispatch(Action.BackAction) }
            )
        },
        actions = {
            ChoiceSaveAction(
                {
                    // The order is fixed: the save is tracked, then the model is saved, and only
                    // then is BackAction dispatched, so save() runs before the screen is left.
                    analytics.addSaveButton()
                    model.save()
                    navAction.dispatch(Action.BackAction)
                }
            )
        }
    ) {
        // This tag is attached to the room preferences item, not to the list as a whole.
        val listModifier = Modifier.testTag("roomPreferencesItem")
        val hotelSearchPreferencesItemModifier = Modifier.testTag("hotelSearchPreferencesItem")

        PreferencesList(
            listModifier = listModifier, modifyRoutes = modifyRoutes,
            hotelSearchPreferencesItemModifier = hotelSearchPreferencesItemModifier, model = model
        )
    }

    // Keyed on the tracker, so the screen view is reported when this content enters composition
    // and again only if a different tracker is supplied, not on every recomposition.
    LaunchedEffect(analytics) {
        analytics.trackScreen("App Preferences")
    }
}

@Composable
private fun PreferencesList(
    listModifier: Modifier,
    modifyRoutes: Navigator?,
    hotelSearchPreferencesItemModifier: Modifier,
    model: AppPreferencesScreenModel
) {
    Column {
        // Read from the current session on each composition; signed-out users see only the two
        // unit sections.
        if (LocalUserSession.current.isSignedIn) {
            ChoiceListItem(
                {
                    modifyRoutes?.push(
                        HotelSearchPreferencesScreen()
                    )
                },
                AppPreferencesComposableSingletons.hotelSearchPreferencesTitle,
                hotelSearchPreferencesItemModifier,
                leadingContent = AppPreferencesComposableSingletons.hotelSearchPreferencesLeading,
                trailingContent = AppPreferencesComposableSingletons.hotelSearchPreferencesTrailing
            )
            ChoiceListItem(
                {
                    modifyRoutes?.push(
                        RoomPreferencesScreen()
                    )
                },
                AppPreferencesComposableSingletons.roomPreferencesTitle,
                listModifier,
                leadingContent = AppPreferencesComposableSingletons.roomPreferencesLeading,
                trailingContent = AppPreferencesComposableSingletons.roomPreferencesTrailing
            )
        }

        // Both unit sections are shown whether or not the user is signed in.
        ChoiceListSection(
            header = AppPreferencesComposableSingletons.distanceSectionHeader
        ) {
            UnitPreferenceSection(model = model)
        }

        ChoiceListSection(
            header = AppPreferencesComposableSingletons.temperatureSectionHeader
        ) {
            TemperaturePreferenceSection(model = model)
        }
    }
}

// Each unit has its own switch; switching one off selects the other unit.
@Composable
private fun UnitPreferenceSection(
    model: AppPreferencesScreenModel
) {
    // Each switch's checked value is derived from model.state rather than stored. For example,
    // with state MILES, turning the kilometers switch on sets KM, so this switch then reads false.
    ChoiceSwitchListItem(
        model.state == DistanceUnit.MILES,
        { isOn ->
            when (isOn) {
                true -> model.state = DistanceUnit.MILES
                false -> model.state = DistanceUnit.KM
            }
        },
        AppPreferencesComposableSingletons.milesTitle,
        Modifier.testTag("milesSwitch")
    )
    // Turning this switch off sets MILES, so the pair never has both switches off through these
    // callbacks.
    ChoiceSwitchListItem(
        model.state == DistanceUnit.KM,
        { isOn ->
            when (isOn) {
                true -> model.state = DistanceUnit.KM
                false -> model.state = DistanceUnit.MILES
            }
        },
        AppPreferencesComposableSingletons.kilometersTitle,
        Modifier.testTag("kilometersSwitch")
    )
}

/**
 * Uses the same paired-switch pattern as the distance section, but works on model.options. Each
 * callback sets model.options to its own unit when turned on and to the other unit when turned
 * off.
 */
@Composable
private fun TemperaturePreferenceSection(
    model: AppPreferencesScreenModel
) {
    // For example, with options FAHRENHEIT, turning Celsius on sets CELSIUS, and the Fahrenheit
    // switch then reads false.
    ChoiceSwitchListItem(
        model.options == TemperatureUnit.CELSIUS,
        { isOn ->
            when (isOn) {
                true -> model.options = TemperatureUnit.CELSIUS
                false -> model.options = TemperatureUnit.FAHRENHEIT
            }
        },
        AppPreferencesComposableSingletons.celsiusTitle,
        Modifier.testTag("celsiusSwitch")
    )
    ChoiceSwitchListItem(
        model.options == TemperatureUnit.FAHRENHEIT,
        { isOn ->
            when (isOn) {
                true -> model.options = TemperatureUnit.FAHRENHEIT
                false -> model.options = TemperatureUnit.CELSIUS
            }
        },
        AppPreferencesComposableSingletons.fahrenheitTitle,
        Modifier.testTag("fahrenheitSwitch")
    )
}
