/*
 * Renders the room preferences screen, where a smoking choice and a bed choice are each picked as
 * one option from a radio list and then saved. The public entry point wraps everything in an
 * analytics scope and hands the tracker to a scaffold. The scaffold's action slot holds the save
 * button, and its content slot holds the option lists. The effect handler sits inside the content
 * slot and turns the model's effect stream into a loading dialog, an alert dialog or a back
 * navigation. Selection state is read from and written to `model.dialogState`, so the model owns
 * every choice.
 */
package app.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import analytics3.LocalAnalytics
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.di23.ThemeTokens
import ui.displaytext.DisplayText
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceListSection
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceRadioButtonListItem
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.settings.app.room.BedPreference
import chi.mobile.feature.settings.app.room.RoomPreferencesEffect
import chi.mobile.feature.settings.app.room.RoomPreferencesScreenModel
import chi.mobile.feature.settings.app.room.SmokingPreference
import choice.action.ui.ChoiceActionButton
import choice.scaffold.ChoiceBasicScaffold
import save.ui.addSaveButton
import ui.actionbutton.ActionButtonModel
import actions.Action

/**
 * `actionHandler` defaults to the composition-local handler, so callers only pass one to override
 * it, for example in tests.
 */
@Composable
fun RoomPreferencesScreen(model: RoomPreferencesScreenModel, actionHandler: ActionHandler = LocalActionHandler.current) {
    AnalyticsScope { analytics ->
        ScreenContent(model, actionHandler, analytics)
    }
}

@Composable
private fun EffectHandler(
    model: RoomPreferencesScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    val analytics = requireNotNull(LocalAnalytics.current)
    // A null value means no loading dialog is shown; any non-null `LoadingState` shows it.
    var loading by remember { mutableStateOf<LoadingState?>(null) }
    loading?.let {
        // The empty `onDismissRequest` keeps the loading dialog open through back presses and
        // outside taps, so only an effect can remove it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) { DialogContent(it) }
    }

    // The alert can't be dismissed either; it goes away only when the confirm button's `RunBlock`
    // sets this back to null.
    var dialog by remember { mutableStateOf<DialogState?>(null) }
    dialog?.let { state ->
        ChoiceAlertDialog(
            onDismissRequest = {},
            dismissButton = state.dismissButton?.let { button ->
                @Composable {
                    EffectMessageContent(button)
                }
            },
            confirmButton = @Composable { PrimaryButtonContent(state) },
            title = @Composable { displayTextSource(state.title) },
            text = @Composable { displayTextSource(state.message) },
        )
    }

    // The key is `Unit`, so collection starts once when the handler enters composition and isn't
    // restarted on recomposition; it is cancelled when the handler leaves.
    LaunchedEffect(Unit) {
        model.effects.collect { event ->
            when (event) {
                is RoomPreferencesEffect.HideDialog -> loading = null
                is RoomPreferencesEffect.ShowLoading -> loading = LoadingState(event.message)
                is RoomPreferencesEffect.ShowDialog -> dialog = DialogState(
                    title = event.title,
                    message = event.message,
                    confirmButton = ActionButtonModel(
                        type = ActionButtonModel.ActionButtonType.Tertiary,
                        label = event.button,
                        action = Action.RunBlock {
                            // Clearing the state here removes the alert on the next recomposition.
                            dialog = null
                        },
                    ),
                )

                RoomPreferencesEffect.HideLoading -> actionHandler.dispatch(Action.BackAction)
            }
        }
    }
}

@Composable
private fun DialogContent(it: LoadingState) {
    ChoiceLoadingDialog(
        text = it.message,
        containerColor = Color.Unspecified,
    )
}

@Composable
private fun PrimaryButtonContent(it: DialogState) {
    ChoiceActionButton(buttonModel = it.confirmButton)
}

@Composable
private fun EffectMessageContent(button: ActionButtonModel) {
    ChoiceActionButton(buttonModel = button)
}

@Composable
private fun ScreenContent(
    model: RoomPreferencesScreenModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker,
) {
    // The save action goes in the scaffold's actions slot, and the two option lists go in its
    // content slot.
    ChoiceBasicScaffold(
        title = ThemeTokens.roomPreferencesTitle,
        actions = @Composable { ScreenBody(analytics, model = model) },
        content = @Composable { ScreenMainContent(model, actionHandler, analytics) },
    )
}

@Composable
private fun ScreenBody(
    analytics: AnalyticsTracker,
    model: RoomPreferencesScreenModel,
) {
    // Keying on `analytics` and `model` keeps the same click lambda across recompositions; it is
    // rebuilt only when either of them changes.
    val onClose = remember(analytics, model) { { onClose(analytics, model) } }
    ChoiceSaveAction(onClick = onClose)
}

/**
 * The save tap is recorded through `addSaveButton` before `model.clear()` runs.
 */
private fun onClose(analytics: AnalyticsTracker, model: RoomPreferencesScreenModel) {
    analytics.addSaveButton()
    model.clear()
}

@Composable
private fun ScreenMainContent(
    model: RoomPreferencesScreenModel,
    actionHandler: ActionHandler,
    analytics: AnalyticsTracker,
) {
    Column(
        modifier = Modifier,
    ) {
        ChoiceListSection(
            footer = (@Composable { ChoiceHorizontalDivider() }),
            content = @Composable { SmokingOptions(model) },
        )
        ChoiceListSection(
            footer = (@Composable { ChoiceHorizontalDivider() }),
            content = @Composable { BedOptions(model) },
        )
    }
    // Calling the handler here ties the effect collection and its dialogs to the lifetime of the
    // screen's content.
    EffectHandler(model, actionHandler)

    // Keyed on the tracker, so the screen view is recorded once on entry and again only if a
    // different tracker is supplied.
    LaunchedEffect(analytics) {
        analytics.trackScreen("Room Preferences")
    }
}

@Composable
private fun ColumnScope.SmokingOptions(model: RoomPreferencesScreenModel) {
    // Adds one radio item per enum constant, in declaration order. Only the constant equal to the
    // model's current value shows as selected, and a tap writes that constant back to the model.
    SmokingPreference.values().forEach { preference ->
        ChoiceRadioButtonListItem(
            headlineContent = (@Composable {
                // The `when` covers every constant, so adding a `SmokingPreference` value needs a
                // matching label branch here.
                when (preference) {
                    SmokingPreference.Smoking -> displayStringResource(ThemeTokens.smoking)
                    SmokingPreference.NonSmoking -> displayStringResource(ThemeTokens.nonSmoking)
                }
            }),
            selected = model.dialogState.smokingPreference.value == preference,
            onClick = { model.dialogState.smokingPreference.value = preference },
            modifier = Modifier.testTag(preference.name + "Item"),
        )
    }
}

@Composable
private fun ColumnScope.BedOptions(model: RoomPreferencesScreenModel) {
    // Works like the smoking list; for example, tapping `OneQueen` stores it, marks only that item
    // as selected, and the item carries the tag `OneQueenItem`.
    BedPreference.values().forEach { preference ->
        ChoiceRadioButtonListItem(
            headlineContent = (@Composable {
                when (preference) {
                    BedPreference.NoPreference -> displayStringResource(ThemeTokens.noPreference)
                    BedPreference.OneDouble -> displayStringResource(ThemeTokens.oneDouble)
                    BedPreference.TwoDouble -> displayStringResource(ThemeTokens.twoDouble)
                    BedPreference.OneQueen -> displayStringResource(ThemeTokens.oneQueen)
                    BedPreference.TwoQueen -> displayStringResource(ThemeTokens.twoQueen)
                    BedPreference.King -> displayStringResource(ThemeTokens.king)
                }
            }),
            selected = model.dialogState.bedPreference.value == preference,
            onClick = { model.dialogState.bedPreference.value = preference },
            modifier = Modifier.testTag(preference.name + "Item"),
        )
    }
}

/**
 * Holds the text for the loading dialog, and its presence in `loading` is what makes that dialog
 * show.
 */
private data class LoadingState(val message: DisplayText)
