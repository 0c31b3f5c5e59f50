/*
 * Builds the company info screen from a CompanyInfoScreenModel, whose company view model drives
 * every visible choice: the back icon, whether save is enabled, whether the client id field is
 * enabled, the validity switch, a warning and a remove button. The composable holds no state of
 * its own. It reads the company flags on each recomposition and sends save, remove and per-field
 * validation back to the model. isDirty picks the back icon and gates saving, while flagEnabled
 * locks the client id field and the remove button and shows a warning. ScreenEffectHandler is
 * given model.events inside the scaffold content.
 */
package profile.company.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSwitchListItem
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.company.CompanyInfoScreenModel
import chi.mobile.feature.profile.company.ThemeTokens
import company.info.CompanyInfoViewModel
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import scaffold.BasicScaffoldDefaults
import ia.ChoiceTheme
import themeresources.ChoiceOutlinedTextField
import app.ui.text2.Text
import app.design.modifier.screenPadding
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler

@Composable
fun CompanyInfoScreen(
    model: CompanyInfoScreenModel
) {
    ChoiceBasicScaffold(
        title = ThemeTokens.title,
        navigationIcon = {
            if (model.company.isDirty()) {
                // This icon is chosen only while isDirty() is true, so the confirmation variant
                // replaces the plain back icon only when there are unsaved edits.
                BasicScaffoldDefaults.BackNavigationIconWithDefaultConfirmation()
            } else {
                ChoiceBasicScaffoldDefaults.BackNavigationIcon()
            }
        },
        actions = {
            ChoiceSaveAction(
                onClick = model::save,
                isEnabled = model.company.isDirty()
            )
        },
        content = {
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
            ) {
                Text(ThemeTokens.subtitle)

                // validateField for CompanyName runs from the onFocus callback rather than on each
                // value change.
                ChoiceOutlinedTextField(
                    value = model.company.companyName,
                    onFocus = { model.company.validateField(CompanyInfoViewModel.CompanyField.CompanyName) },
                    label = { Text(ThemeTokens.companyName) }
                )

                // This field is disabled while flagEnabled is true, the same condition that shows
                // the warning and disables remove below.
                ChoiceOutlinedTextField(
                    value = model.company.clientId,
                    onFocus = { model.company.validateField(CompanyInfoViewModel.CompanyField.ClientId) },
                    enabled = !model.company.flagEnabled,
                    label = { Text(ThemeTokens.clientId) }
                )

                // The switch appears only once touched is true. validity is written directly from
                // onCheckedChange, so toggling it calls no view model method.
                if (model.company.touched) {
                    ChoiceSwitchListItem(
                        checked = model.company.validity.value,
                        onCheckedChange = { model.company.validity.value = it },
                        contentPadding = ChoiceListItemDefaults.contentPadding(0.dp),
                        title = { Text(ThemeTokens.validateCompanyInfo) }
                    )
                }

                if (model.company.flagEnabled) {
                    // This is shown in the same state that locks the client id and remove, with
                    // 24.dp of padding above and below.
                    ChoiceAlertBox(
                        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp),
                        colors = ChoiceAlertBoxDefaults.warningColors()
                    ) {
                        ChoiceAlert(title = { Text(ThemeTokens.flagEnabledMessage) })
                    }
                }

                // The remove button and its spacer are composed only when isComplete is true.
                if (model.company.isComplete) {
                    // weight(1f) makes the Spacer take the Column's remaining height, pushing the
                    // remove button to the bottom.
                    Spacer(Modifier.weight(1f))
                    ChoicePrimaryButton(
                        onClick = model::remove,
                        modifier = Modifier.screenPadding(bottom = ChoiceTheme.spacing.medium),
                        enabled = !model.company.flagEnabled
                    ) {
                        Text(ThemeTokens.remove)
                    }
                }
            }

            ScreenEffectHandler(model.events)
        }
    )
}
