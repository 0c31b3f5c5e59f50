/*
 * Renders a form for editing a member number held in model.formData, inside a scaffold with a save
 * action and a back button that asks for confirmation. The text field's value comes from formData,
 * and the keyboard's Done key triggers validation of the member-number field. The remove button
 * appears only while formData reports valid. One-off model events are handed to
 * ScreenEffectHandler.
 */
package app.galtero.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import app.membership.MemberNumberInput
import app.ui.text2.Text
import chi.mobile.design.ChoicePrimaryDestructiveButton
import chi.mobile.design.createNumberOptions
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.galtero.GalteRoInfoScreenModel
import chi.mobile.feature.profile.galtero.GalteRoTextStyles
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import displaytext.resourceText
import ia.ChoiceTheme
import themeresources.ChoiceOutlinedTextField

@Composable
fun GalteRoInfoScreen(model: GalteRoInfoScreenModel) {
    // The save action and the back confirmation are both enabled only while formData.isDirty() is
    // true, so an unchanged form cannot be saved.
    ChoiceBasicScaffold(
        title = GalteRoTextStyles.primaryText.resourceText(),
        actions = {
            ChoiceSaveAction(model::save, isEnabled = model.formData.isDirty())
        },
        navigationIcon = {
            ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(enabled = model.formData.isDirty())
        }
    ) {
        Column(
            modifier = Modifier.screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.content),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(GalteRoTextStyles.secondaryText.resourceText())
            ChoiceOutlinedTextField(
                value = model.formData.memberNumberInput,
                label = { Text(GalteRoTextStyles.accentText.resourceText()) },
                keyboardOptions = KeyboardOptions.createNumberOptions(imeAction = ImeAction.Done),
                onImeAction = { model.formData.validateField(MemberNumberInput.MemberNumberKey.MemberNumber) },
                singleLine = true
            )
            if (model.formData.valid) {
                // With weight 1f the Spacer fills the Column's leftover height, which pushes the
                // remove button to the bottom.
                Spacer(modifier = Modifier.weight(1f))
                ChoicePrimaryDestructiveButton(
                    onClick = model::remove
                ) {
                    Text(GalteRoTextStyles.headline.resourceText())
                }
            }
        }

        ScreenEffectHandler(model.events)
    }
}
