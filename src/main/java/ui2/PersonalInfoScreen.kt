/*
 * Renders the screen for editing a guest's personal information, with the field states supplied by
 * the form of a PersonalInfoScreenModel. The top-level composable builds a scaffold whose save
 * action is enabled only while the form is dirty. Its scrolling body stacks an optional error
 * alert, the name and address fields, the account contact fields and an account-deletion entry.
 * Save, verify-phone and change-password taps go back to the model, while the help text and
 * deletion button go through the ActionHandler. When a tracker is present, an analytics event is
 * logged before the model is called.
 */
package ui2

import analytics.AnalyticsTracker
import app.model.AccountDeletionEvent
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics3.LocalAnalytics
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ButtonSize
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.address.ui.form.AddressForm
import chi.mobile.feature.profile.base.PersonalInfoScreenModel
import chi.mobile.feature.profile.base.ProfileLabels
import app.feature.feedback.ScreenEffectHandler
import scaffold.BasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import displaytext.resourceText
import app.design.modifier.horizontalScreenPadding
import app.design.modifier.verticalScreenPadding
import ia.AppTheme
import app.phone.format.PhoneVisualTransformation
import themeresources.ChoiceOutlinedTextField
import app.ui3.markAsSaveButton
import guestprofile2.UpdateEmailErrorsEvent
import guestprofile2.ClearEmailEvent
import guestprofile2.GuestProfileViewModel
import guestprofile2.AddRoomStateEvent
import app.ui.text2.displayTextSource
import app.ui.text2.displayStringResource

/**
 * Entry composable for the screen. The actionHandler and analytics defaults come from composition
 * locals, so callers normally pass only the model.
 */
@Composable
fun PersonalInfoScreen(
    model: PersonalInfoScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
    analytics: AnalyticsTracker? = LocalAnalytics.current
) {
    // When the model has no form yet, the function returns before composing anything, so neither
    // the scaffold nor ScreenEffectHandler runs until a form exists.
    val form = model.form ?: return

    // The save action reads form.isDirty() on each recomposition, so the button turns on as soon
    // as any field differs from its saved value. A tap marks the save in analytics (if available)
    // and then calls model.save().
    BasicScaffold(
        title = { resourceText(ProfileLabels.personalInfoTitle) },
        navigationIcon = {
            ChoiceBasicScaffoldDefaults.BackNavigationIcon()
        },
        actions = {
            ChoiceSaveAction(
                onClick = {
                    analytics?.markAsSaveButton()
                    model.save()
                },
                isEnabled = form.isDirty()
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .verticalScreenPadding(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionGap),
                horizontalAlignment = Alignment.Start
            ) {
                // The alert box is composed only when errorPair is non-null. The pair is
                // destructured into a title and a message, and each is rendered as display text.
                form.errorPair?.let { (title, message) ->
                    ChoiceAlertBox(
                        modifier = Modifier.horizontalScreenPadding(),
                        colors = ChoiceAlertBoxDefaults.errorColors()
                    ) {
                        // The info icon passes a null contentDescription, so screen readers skip
                        // it and announce only the alert's title and message.
                        ChoiceAlert(
                            icon = {
                                Icon(
                                    painter = painterResource(ThemeTokens.infoIcon),
                                    contentDescription = null
                                )
                            },
                            title = { displayTextSource(title) },
                            content = { displayTextSource(message) },
                            modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding())
                        )
                    }
                }
                // The name and address fields share one column with screen padding. The account
                // and manage-account sections sit outside it because they pad their own text
                // blocks, which leaves their dividers and buttons unpadded at the edges.
                Column(
                    modifier = Modifier.horizontalScreenPadding(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionGap),
                    horizontalAlignment = Alignment.Start
                ) {
                    NameInformationSection(form, actionHandler)
                    AddressForm(form.address)
                }
                // The phone-verification and password callbacks are forwarded as lambdas, so the
                // section itself never touches the model.
                AccountInformationSection(
                    form = form,
                    onVerifyPhone = { model.verifyPhone() },
                    onChangePassword = { model.changePassword() },
                    actionHandler = actionHandler
                )
                ManageAccountSection()
            }
        }
    )

    // The model's events go to ScreenEffectHandler after the scaffold. This call is reached only
    // when form was non-null at the top of the function.
    ScreenEffectHandler(model.events)
}

/**
 * Renders the account information block: the email field, an optional second email-related field,
 * the phone field, a phone-verification prompt and a change-password button. Which parts appear
 * depends on the form's isEmailActive, isEmailPresent and isSmsActive flags.
 */
@Composable
private fun AccountInformationSection(
    form: GuestProfileViewModel,
    onVerifyPhone: () -> Unit = {},
    onChangePassword: () -> Unit = {},
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    // Analytics is read from the composition local here rather than taken as a parameter. When it
    // is null, the button handlers skip logging but still run their callbacks.
    val analytics = LocalAnalytics.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChoiceSectionDivider(
            header = { displayStringResource(ProfileLabels.accountInformationTitle) },
            modifier = Modifier.heightIn(min = 72.dp)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldGap),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.horizontalScreenPadding(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldGap),
                horizontalAlignment = Alignment.Start
            ) {
                // When this field gains focus, it sends ClearEmailEvent through
                // form.validateField.
                ChoiceOutlinedTextField(
                    value = form.email,
                    label = { displayStringResource(ProfileLabels.emailLabel) },
                    supportingText = {
                        if (form.isEmailActive) {
                            // The supporting row is shown only when isEmailActive is true.
                            // Otherwise the email field has no supporting text at all.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Weight 1 gives the label all the leftover width, which pushes
                                // the verified tag to the trailing edge.
                                displayStringResource(
                                    ProfileLabels.emailVerifiedText,
                                    modifier = Modifier.weight(1.0f)
                                )
                                // Merging descendants makes the tag's icon and label read as a
                                // single accessibility node.
                                VerifiedTag(Modifier.semantics(mergeDescendants = true) { })
                            }
                        }
                    },
                    onFocus = { form.validateField(ClearEmailEvent) }
                )
                // This field, bound to form.emailErrors, is composed only while isEmailPresent is
                // true, and its focus sends UpdateEmailErrorsEvent.
                if (form.isEmailPresent) {
                    ChoiceOutlinedTextField(
                        value = form.emailErrors,
                        label = { displayStringResource(ProfileLabels.additionalFieldLabel) },
                        onFocus = { form.validateField(UpdateEmailErrorsEvent) }
                    )
                }

                // Formats the phone number for the address country, or the device region when none is set.
                val countryCode = form.address.countryCode.value
                // The transformation is remembered with countryCode as the key, so it is rebuilt
                // only when the address country changes, not on every keystroke or recomposition.
                val phoneTransformation = remember(countryCode) {
                    PhoneVisualTransformation(countryCode.ifEmpty { Locale.current.region })
                }
                // The phone field shows its digits through the country-aware transformation, and
                // its focus sends AddRoomStateEvent to validateField.
                ChoiceOutlinedTextField(
                    value = form.mobilePhone,
                    label = { displayStringResource(ProfileLabels.phoneLabel) },
                    supportingText = {
                        if (form.isSmsActive) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                displayStringResource(
                                    ProfileLabels.phoneVerifiedText,
                                    modifier = Modifier.weight(1.0f)
                                )
                                VerifiedTag(Modifier.semantics(mergeDescendants = true) { })
                            }
                        } else {
                            // Unlike the email field, the phone field always has supporting text:
                            // the unverified message appears whenever SMS is not active.
                            displayStringResource(ProfileLabels.phoneUnverifiedText)
                        }
                    },
                    visualTransformation = phoneTransformation,
                    onFocus = { form.validateField(AddRoomStateEvent) }
                )
            }
            // The verification prompt and its button appear only while isSmsActive is false, so
            // both disappear once the form reports the phone as verified.
            if (!form.isSmsActive) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldGap),
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier.horizontalScreenPadding(),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap),
                        horizontalAlignment = Alignment.Start
                    ) {
                        displayStringResource(
                            ProfileLabels.verifyPhoneTitle,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.body
                        )
                        displayStringResource(
                            ProfileLabels.verifyPhoneMessage,
                            style = AppTheme.typography.body
                        )
                        displayStringResource(
                            ProfileLabels.verifyPhoneNote,
                            style = AppTheme.typography.caption
                        )
                    }
                    // Logs the verify-phone link event first, then calls onVerifyPhone, which the
                    // parent wires to model.verifyPhone().
                    TertiaryButton(
                        onClick = {
                            analytics?.logEvent("VerifyMyPhoneLnk")
                            onVerifyPhone()
                        },
                        size = ButtonSize.Large,
                        shape = RectangleShape,
                        contentPadding = ChoiceTextButtonDefaults.contentPadding(
                            top = AppTheme.spacing.buttonPadding,
                            end = AppTheme.spacing.buttonPadding
                        ),
                        content = { displayStringResource(ProfileLabels.verifyPhoneButton) }
                    )
                }
            }
        }
        // The change-password button sits outside the conditional block, so it is shown whatever
        // the verification state. It logs its own event before calling onChangePassword.
        TertiaryButton(
            onClick = {
                analytics?.logEvent("ChangePasswordLnk")
                onChangePassword()
            },
            size = ButtonSize.Large,
            shape = RectangleShape,
            contentPadding = ChoiceTextButtonDefaults.contentPadding(
                top = AppTheme.spacing.buttonPadding,
                end = AppTheme.spacing.buttonPadding
            ),
            content = { displayStringResource(ProfileLabels.changePasswordButton) }
        )
    }
}

/**
 * Renders a section header followed by a destructive button that starts account deletion.
 */
@Composable
private fun ManageAccountSection(actionHandler: ActionHandler = LocalActionHandler.current) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.headerGap),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ChoiceSectionDivider(
                header = { displayStringResource(ProfileLabels.manageAccountTitle) }
            )
            // The tap never reaches the screen model. It asks the ActionHandler to open the
            // account deletion screen via handleOpenAppScreen with AccountDeletionEvent.
            ChoiceTertiaryDestructiveButton(
                onClick = { actionHandler.handleOpenAppScreen(AccountDeletionEvent) },
                size = ButtonSize.Large,
                shape = RectangleShape,
                contentPadding = ChoiceTextButtonDefaults.contentPadding(
                    top = AppTheme.spacing.buttonPadding,
                    end = AppTheme.spacing.buttonPadding
                ),
                content = { displayStringResource(ProfileLabels.deleteAccountButton) }
            )
        }
    }
}

/**
 * Lists the first, last and middle name fields in that order, followed by a tappable help text
 * about changing a name. None of these fields registers an onFocus validation.
 */
@Composable
private fun NameInformationSection(
    form: GuestProfileViewModel,
    actionHandler: ActionHandler = LocalActionHandler.current
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldGap),
        horizontalAlignment = Alignment.Start
    ) {
        ChoiceOutlinedTextField(
            value = form.firstName,
            label = { displayStringResource(ProfileLabels.firstNameLabel) }
        )
        ChoiceOutlinedTextField(
            value = form.lastName,
            label = { displayStringResource(ProfileLabels.lastNameLabel) }
        )
        ChoiceOutlinedTextField(
            value = form.middleName,
            label = { displayStringResource(ProfileLabels.middleNameLabel) }
        )

        // The whole flow row is both clickable and merged for accessibility, so the help text acts
        // as one link. A tap invokes actionHandler directly with a fixed support address string.
        FlowRow(
            modifier = Modifier
                .semantics(mergeDescendants = true) { }
                .clickable { actionHandler("https://www.lodging.example/support/faq") },
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.inlineGap),
            itemVerticalAlignment = Alignment.CenterVertically
        ) {
            displayStringResource(ProfileLabels.nameChangeHelp)
        }
    }
}

/**
 * Draws an icon beside a label in the theme's success colour. The caller supplies the modifier,
 * which both call sites use to merge the pair's semantics.
 */
@Composable
private fun VerifiedTag(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.iconTextGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon's null contentDescription leaves the adjacent label as the only announced text.
        Icon(
            painter = painterResource(ThemeTokens.verifiedIcon),
            contentDescription = null
        )
        displayStringResource(
            ProfileLabels.verifiedLabel,
            color = AppTheme.colors.feedback.success
        )
    }
}
