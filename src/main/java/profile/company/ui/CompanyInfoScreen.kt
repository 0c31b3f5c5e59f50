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
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.ChoiceSwitchDefaults
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.feature.profile.company.CompanyInfoScreenModel
import chi.mobile.feature.profile.company.ThemeTokens
import company.info.CompanyInfoViewModel
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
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
            if (model.company.hasChanges) {
                // With unsaved changes, back goes through the default confirmation; without
                // changes it navigates back directly.
                ChoiceBasicScaffoldDefaults.BackNavigationIconWithDefaultConfirmation()
            } else {
                ChoiceBasicScaffoldDefaults.BackNavigationIcon()
            }
        },
        actions = {
            ChoiceSaveAction(
                onClick = model::save,
                isEnabled = model.company.hasChanges
            )
        },
        content = {
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium)
            ) {
                Text(ThemeTokens.subtitle)

                ChoiceOutlinedTextField(
                    value = model.company.companyName,
                    onEdit = { model.company.edit(CompanyInfoViewModel.CompanyField.CompanyName) },
                    label = { Text(ThemeTokens.companyName) }
                )

                // Read-only while the flag is enabled; the same flag disables removal below and
                // shows the warning box.
                ChoiceOutlinedTextField(
                    value = model.company.clientId,
                    onEdit = { model.company.edit(CompanyInfoViewModel.CompanyField.ClientId) },
                    enabled = !model.company.isFlagEnabled,
                    label = { Text(ThemeTokens.clientId) }
                )

                // The validation switch only appears once the company is touched; its value lives
                // in validity, not in local state.
                if (model.company.isTouched) {
                    ChoiceSwitch(
                        checked = model.company.validity.value,
                        onCheckedChange = { model.company.validity.value = it },
                        contentPadding = ChoiceSwitchDefaults.contentPadding(0.dp)
                    ) {
                        Text(ThemeTokens.validateCompanyInfo)
                    }
                }

                if (model.company.isFlagEnabled) {
                    ChoiceAlertBox(
                        modifier = Modifier.fillMaxWidth().padding(top = 24.dp, bottom = 24.dp),
                        colors = ChoiceAlertBoxDefaults.warningColors(),
                        title = { Text(ThemeTokens.flagEnabledMessage) }
                    )
                }

                // Removal is offered only for a complete company, and stays disabled while the
                // flag is enabled.
                if (model.company.isComplete) {
                    // Weight 1f takes the leftover column height, pushing the remove button to the
                    // bottom of the screen.
                    Spacer(Modifier.weight(1f))
                    PrimaryButton(
                        onClick = model::remove,
                        modifier = Modifier.screenPadding(bottom = ChoiceTheme.spacing.medium),
                        enabled = !model.company.isFlagEnabled
                    ) {
                        Text(ThemeTokens.remove)
                    }
                }
            }

            ScreenEffectHandler(model.events)
        }
    )
}
