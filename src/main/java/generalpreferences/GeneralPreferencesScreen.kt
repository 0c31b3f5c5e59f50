/*
 * Shows the general preferences screen as a scaffold with a save action and a column holding one
 * switch row for each preference item. The save button calls model.save and is enabled only while
 * state.isSaveEnabled is true. Each switch reads its checked state from the item's selected value
 * and writes toggles straight back into it rather than calling a model method. The model's effects
 * are handled inside the same scaffold content.
 */
package generalpreferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ContentPadding2
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.communication.general.GeneralPreferencesScreenModel
import dimens.AppDimens
import app.feature.feedback.ScreenEffectHandler
import app.design.modifier.screenPaddingAll
import preferences.GeneralPreferenceItem
import choice.scaffold.ChoiceBasicScaffold
import app.ui.text2.displayTextSource
import ia.ChoiceTheme
import titles.ScaffoldTitles

@Composable
internal fun GeneralPreferencesScreen(model: GeneralPreferencesScreenModel) {
    ChoiceBasicScaffold(
        title = ScaffoldTitles.generalPreferences,
        navigationIcon = {},
        actions = {
            ChoiceSaveAction(
                onClick = model::save,
                isEnabled = model.state.isSaveEnabled,
            )
        },
    ) {
        Column(
            modifier = Modifier.screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.itemSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the order of preferenceItems, and each test tag is the preference key
            // plus "Item", so key news gives newsItem.
            model.state.preferenceItems.forEach { item: GeneralPreferenceItem ->
                ChoiceSwitchListItem(
                    checked = item.selected.value,
                    onCheckedChange = { checked -> item.selected.value = checked },
                    title = { displayTextSource(text = item.preference.option.title) },
                    description = { displayTextSource(text = item.preference.option.description.orEmpty()) },
                    modifier = Modifier.testTag("${item.preference.key}Item"),
                    contentPadding = ContentPadding2.paddingValues(AppDimens.dp(0)),
                )
            }
        }

        // Because this sits in the scaffold content, the model's effects are handled for as long
        // as this screen is composed.
        ScreenEffectHandler(effects = model.effects)
    }
}
