package account.setup.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import choice.action.ui.ChoiceActionButton

import assets.DesignImages
import assets.DesignStrings

import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ButtonSize
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.account.setup.SetupOnlineAccountScreenModel

import contactdetails.ContactDetailsViewModel

import themeresources.ChoiceOutlinedTextField

import app.action.LocalActionHandler

import app.design.modifier.screenPadding

import resources.painterResource
import resources.stringResource

import scaffold.BasicScaffold

import strings.AccountSetupStrings

import app.ui.text2.Text

import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * Renders the online account form from three calls on the model: form state, an optional alert,
 * and submit; nothing here keeps the field values.
 */
@Composable
fun SetupOnlineAccountScreen(
    model: SetupOnlineAccountScreenModel
) {

    // Read once during composition so the link listener below can capture it; clicks on the phone
    // number are routed through it.
    val actionHandler = LocalActionHandler.current

    // Fetched on every recomposition; the fields read their values from it and report focus
    // changes back to it.
    val contactDetails = model.getFormState()

    // Holds the measured pixel size of the bottom button bar, starting at zero, so the first frame
    // has no bottom padding. Once the bar is measured, the new value causes a recomposition that
    // adds the padding; remember keeps the size across recompositions.
    var bottomBarSize by remember { mutableStateOf(IntSize.Zero) }

    BasicScaffold(
        title = { DisplayText.resource(AccountSetupStrings.setupOnlineAccountTitle) }
    ) {
        // Stacks the scrolling form and the bottom-aligned button bar in the same space. The bar
        // is declared second, so it is drawn over the form, which is why the form needs the
        // padding from bottomBarSize.
        Box(
            Modifier.fillMaxSize()
        ) {
            // The padding comes after verticalScroll, so it becomes extra scrollable space at the
            // end of the content instead of shrinking the viewport. This lets the last field
            // scroll up above the bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    // Keeps the scrolling content clear of the button area at the bottom.
                    .padding(bottom = with(LocalDensity.current) { bottomBarSize.height.toDp() }),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.sectionSpacing)
            ) {
                // Header block with the logo and headline, spaced 24dp apart and inset from the
                // screen edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .screenPadding()
                        .padding(top = AppTheme.spacing.topPadding),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // The wrapper column is centered in the header, and the image is centered
                    // again inside it.
                    Column(
                        modifier = Modifier.align(Alignment.CenterHorizontally)
                    ) {
                        Image(
                            painter = painterResource(DesignImages.logo),
                            contentDescription = stringResource(DesignStrings.logoContentDescription),
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                    Text(AccountSetupStrings.setupOnlineAccountHeadline)
                }

                // The description uses the body style, while the headline above keeps the default
                // Text style.
                Text(
                    AccountSetupStrings.setupOnlineAccountDescription,
                    modifier = Modifier.screenPadding(),
                    style = AppTheme.typography.body
                )

                // Divider whose header labels the account details section that follows.
                ChoiceSectionDivider(header = {
                    Text(AccountSetupStrings.accountDetailsSectionTitle)
                })

                Column(
                    modifier = Modifier.screenPadding(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.fieldSpacing)
                ) {
                    // The alert box appears only when the model returns an alert. Its actions slot
                    // gets a composable only when the alert has a recovery action; otherwise null
                    // is passed and no button is shown.
                    model.getAlert()?.let { alert ->
                        ChoiceAlertBox(colors = ChoiceAlertBoxDefaults.defaultColors()) {
                            ChoiceAlert(
                                icon = {
                                    Image(
                                        painter = painterResource(DesignImages.alert),
                                        contentDescription = null
                                    )
                                },
                                title = {
                                    Text(alert.title)
                                },
                                content = {
                                    Text(alert.message)
                                },
                                actions = alert.recovery?.let { action ->
                                    @Composable {
                                        ChoiceActionButton(action)
                                    }
                                }
                            )
                        }
                    }

                    // The field is given its value and a focus callback, so the focused field is
                    // reported to contactDetails by its ContactField constant.
                    ChoiceOutlinedTextField(
                        value = contactDetails.email,
                        label = {
                            Text(AccountSetupStrings.emailLabel)
                        },
                        onFocus = {
                            contactDetails.onFieldFocused(ContactDetailsViewModel.ContactField.Email)
                        }
                    )

                    // Loyalty number field whose supporting text ends with a tappable phone
                    // number.
                    ChoiceOutlinedTextField(
                        value = contactDetails.loyaltyAccountNumber,
                        label = {
                            Text(AccountSetupStrings.loyaltyAccountNumberLabel)
                        },
                        supportingText = {
                            Text(
                                buildAnnotatedString {
                                    // stringResource can be called here because the builder runs
                                    // inside the composable supportingText lambda.
                                    append(stringResource(AccountSetupStrings.phoneHelpText))
                                    append(' ')
                                    // Resolved once, so the digits shown and the number dialed
                                    // always come from the same string.
                                    val phoneNumber = stringResource(AccountSetupStrings.phoneNumber)
                                    // The "call" tag names this clickable span, and the span is
                                    // underlined to mark it as a link. The listener ignores the
                                    // link argument and always acts on the captured phoneNumber.
                                    withLink(
                                        LinkAnnotation.Clickable(
                                            "call",
                                            TextLinkStyles(
                                                SpanStyle(textDecoration = TextDecoration.Underline)
                                            ),
                                            object : LinkInteractionListener {
                                                override fun onClick(link: LinkAnnotation) {
                                                    // For example, a phoneNumber of "1234" is sent to
                                                    // the action handler as "tel:1234".
                                                    actionHandler(phoneNumber.toTelUri())
                                                }
                                            }
                                        )
                                    ) {
                                        append(phoneNumber)
                                    }
                                }
                            )
                        },
                        onFocus = {
                            contactDetails.onFieldFocused(ContactDetailsViewModel.ContactField.LoyaltyAccountNumber)
                        }
                    )
                }
            }

            // onSizeChanged sits before the padding modifier, so the reported size includes the
            // 24dp top and 40dp bottom padding. The form's bottom padding therefore covers the
            // whole bar, not just the button.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged { bottomBarSize = it }
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Submit is passed as a method reference to the model; this screen shows no
                // loading or disabled state around it.
                PrimaryButton(
                    onClick = model::submit,
                    size = ButtonSize.Large
                ) {
                    Text(AccountSetupStrings.submitButton)
                }
            }
        }
    }

}

/**
 * Prepends the tel: scheme to the text exactly as it is, without trimming or encoding spaces or
 * other characters.
 */
private fun String.toTelUri(): String {
    return "tel:$this"
}
