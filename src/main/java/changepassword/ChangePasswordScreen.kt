/*
 * Renders a password-change form inside a scaffold whose close icon sends Action.Close through the
 * given ActionHandler. Three outlined fields are bound to model.validator's currentPassword,
 * newPassword and confirmPassword. Each field asks the validator to check its own field through
 * onFocus, and each has a local toggle that swaps its masking. The submit button hands control to
 * model.submit(), and the model's effects are shown by ScreenEffectHandler, centered over the
 * scrolling form. Field values and validation belong to the model; this function keeps only the
 * three visibility flags in composition state.
 */
package changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import app.action.ActionHandler
import app.action.LocalActionHandler

import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.design.ChoiceSecondaryBookingButton

import app.feature.feedback.ScreenEffectHandler

import app.design.tokens.TokenRegistry

import scaffold.ScaffoldWithOptionalTitle

import modifiers.edgePadding
import app.design.modifier.screenPadding
import modifiers.sectionPadding

import ia.ChoiceTheme

import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.PasswordVisibilityToggle

import app.password.change.ChangePasswordScreenModel

import app.password.PasswordChangeViewModel

import actions.Action

import themeresources.ChoiceOutlinedTextField

import app.ui.text2.Text as ChoiceText

import displaytext.displayTextOf

/**
 * actionHandler defaults to LocalActionHandler.current, so callers under a provider need pass only
 * the model; passing a handler overrides the composition local, for example in a preview or test.
 */
@Composable
public fun ChangePasswordScreen(
    model: ChangePasswordScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // The title and every visible string come from TokenRegistry calls, not literals, so wording
    // changes belong there rather than here.
    ScaffoldWithOptionalTitle(
        title = TokenRegistry.changePasswordTitle(),
        navigationIcon = {
            ChoiceCloseNavigationIcon({
                actionHandler.dispatch(Action.Close)
            })
        },
    ) {
        // The outer Box exists so the effect handler at the end can overlay the form; Box draws
        // later children above earlier ones, so that handler sits on top of the scrolling Column.
        Box(modifier = Modifier.fillMaxSize()) {
            // Remembered so the scroll position survives the recompositions caused by toggling
            // field visibility.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .screenPadding(),
            ) {
                // The outer spacedBy uses sectionSpacing between description, divider and field
                // group, while the inner columns use textGap and fieldGap for spacing within a
                // section.
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing)) {
                    Column(
                        modifier = Modifier.sectionPadding(),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.textGap),
                    ) {
                        ChoiceText(
                            TokenRegistry.changePasswordDescription(),
                            style = ChoiceTheme.typography.body,
                        )
                    }
                    ChoiceHorizontalDivider(modifier = Modifier.sectionPadding().fillMaxWidth())
                    Column(
                        modifier = Modifier.sectionPadding(),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.fieldGap),
                    ) {
                        // Starts false, so the current password is masked on first display; plain
                        // remember keeps the flag only while the screen stays in composition.
                        var currentPasswordVisible by remember { mutableStateOf(false) }
                        // Keyed on the flag, so a transformation is rebuilt only when visibility
                        // flips: false to true gives VisualTransformation.None, and true to false
                        // builds a fresh PasswordVisualTransformation.
                        val visualTransformation: VisualTransformation =
                            remember(currentPasswordVisible) {
                                if (currentPasswordVisible) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                }
                            }
                        // Tapping the trailing toggle flips currentPasswordVisible, which re-keys
                        // the remember above and changes how this field's text is drawn without
                        // touching its value.
                        ChoiceOutlinedTextField(
                            model.validator.currentPassword,
                            label = { ChoiceText(TokenRegistry.currentPasswordLabel()) },
                            trailingIcon = {
                                PasswordVisibilityToggle(
                                    displayTextOf(TokenRegistry.currentPasswordVisibilityLabel()),
                                    currentPasswordVisible,
                                    { currentPasswordVisible = !currentPasswordVisible },
                                )
                            },
                            visualTransformation = visualTransformation,
                            onFocus = {
                                model.validator.validateField(PasswordChangeViewModel.PasswordField.CurrentPassword)
                            },
                        )
                        // Each field has its own flag, so revealing the new password leaves the
                        // other two fields masked.
                        var newPasswordVisible by remember { mutableStateOf(false) }
                        val newPasswordVisualTransformation: VisualTransformation =
                            remember(newPasswordVisible) {
                                if (newPasswordVisible) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                }
                            }
                        // Only this field carries supportingText, which shows the newPasswordHint
                        // below the input.
                        ChoiceOutlinedTextField(
                            model.validator.newPassword,
                            label = { ChoiceText(TokenRegistry.newPasswordLabel()) },
                            trailingIcon = {
                                PasswordVisibilityToggle(
                                    displayTextOf(TokenRegistry.newPasswordVisibilityLabel()),
                                    newPasswordVisible,
                                    { newPasswordVisible = !newPasswordVisible },
                                )
                            },
                            supportingText = { ChoiceText(TokenRegistry.newPasswordHint()) },
                            visualTransformation = newPasswordVisualTransformation,
                            onFocus = {
                                model.validator.validateField(PasswordChangeViewModel.PasswordField.NewPassword)
                            },
                        )
                        // Same masking pattern as the two fields above, with a separate flag for
                        // the confirmation entry.
                        var confirmPasswordVisible by remember { mutableStateOf(false) }
                        val confirmPasswordVisualTransformation: VisualTransformation =
                            remember(confirmPasswordVisible) {
                                if (confirmPasswordVisible) {
                                    VisualTransformation.None
                                } else {
                                    PasswordVisualTransformation()
                                }
                            }
                        // onFocus validates only the ConfirmPassword field; any comparison with
                        // the new password is left to the validator.
                        ChoiceOutlinedTextField(
                            model.validator.confirmPassword,
                            label = { ChoiceText(TokenRegistry.confirmPasswordLabel()) },
                            trailingIcon = {
                                PasswordVisibilityToggle(
                                    displayTextOf(TokenRegistry.confirmPasswordVisibilityLabel()),
                                    confirmPasswordVisible,
                                    { confirmPasswordVisible = !confirmPasswordVisible },
                                )
                            },
                            visualTransformation = confirmPasswordVisualTransformation,
                            onFocus = {
                                model.validator.validateField(PasswordChangeViewModel.PasswordField.ConfirmPassword)
                            },
                        )
                    }
                }
                // Pushes the submit button to the bottom of the screen
                Spacer(modifier = Modifier.weight(1f))
                // The 40.dp bottom padding keeps the button clear of the screen edge after the
                // weighted Spacer pushes it down.
                Column(
                    modifier = Modifier.edgePadding(bottom = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.buttonGap),
                ) {
                    // The button hands submission entirely to model.submit(); nothing here
                    // validates the fields or disables the button first.
                    ChoiceSecondaryBookingButton(
                        onClick = {
                            model.submit()
                        },
                    ) {
                        ChoiceText(TokenRegistry.submitLabel())
                    }
                }
            }
            // Aligned to the center of the full-size Box, so any visual effect appears mid-screen
            // no matter how far the form is scrolled.
            Box(modifier = Modifier.align(Alignment.Center)) {
                // The model's effects are passed through unchanged; showing them is left to
                // ScreenEffectHandler.
                ScreenEffectHandler(model.effects)
            }
        }
    }
}
