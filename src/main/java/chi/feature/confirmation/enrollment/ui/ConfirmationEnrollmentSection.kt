/*
 * Renders the enrollment confirmation area, choosing among a success message, a setup form,
 * duplicate-account alerts and migrated-account banners from the view model's online account
 * status and two flags. The public composable collects the view state as Compose state and, once a
 * first state has arrived, hands each case to one of the private composables below. Those helpers
 * either send EnrollmentAction.Submit back to the view model or pass the loyalty number and email
 * out through onSetupOnlineAccount. Separately, a lifecycle-bound collector of the view model's
 * effects flips a local loading flag that shows a progress spinner.
 */
package chi.feature.confirmation.enrollment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.feature.base.ui.FormTextField
import chi.feature.base.ui.ChoiceTertiaryButton

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus

import colors.ColorResources
import enrollmentcontract.EnrollmentAction
import enrollmentcontract.EnrollmentEvent
import app.enrollment.ConfirmationEnrollmentViewModel
import app.enrollment.ConfirmationEnrollmentViewState
import app.resid.StringResources
import theme.AppTheme

import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

/**
 * Entry point for the section. The view model defaults to the one Koin resolves for the current
 * owner, and onSetupOnlineAccount receives the loyalty number first and the email second.
 */
@Composable
fun ConfirmationEnrollmentSection(
    viewModel: ConfirmationEnrollmentViewModel = koinViewModel(),
    onSetupOnlineAccount: (String, String) -> Unit
) {
    // The initial value is null, so nothing inside the let block is drawn until the view state
    // flow emits its first state.
    val viewState by viewModel.getViewState().collectAsState(null)
    viewState?.let { state ->
        AppTheme {
            Column(modifier = Modifier.padding(16.dp)) {
                // Branch order matters inside each status. The migrated flag is checked before the
                // duplicate flag, so a NOT_FOUND state with both flags true shows the migration
                // banner and form, not the duplicate alert. Statuses not listed fall to the empty
                // else branch and draw nothing.
                when (state.onlineAccountStatus) {
                    OnlineAccountStatus.NOT_FOUND -> {
                        when {
                            state.didActivateMigratedRadissonAccount -> {
                                RadissonLoyaltyMigrationAlert(loyaltyCode = state.loyaltyNumber)
                                RadissonEnrollmentFailure(
                                    viewState = state,
                                    onSetupOnlineAccount = onSetupOnlineAccount
                                )
                            }
                            state.duplicateAccount -> {
                                DuplicateAccountAlert(
                                    loyaltyCode = state.loyaltyNumber,
                                    resendEmailButton = {
                                        viewModel.onAction(EnrollmentAction.Submit)
                                    }
                                )
                            }
                            else -> EnrollmentFailure(
                                viewState = state,
                                onSetupOnlineAccount = onSetupOnlineAccount
                            )
                        }
                    }
                    // For these two statuses the flags are not read: the duplicate alert always
                    // appears with a setup button that dispatches Submit.
                    OnlineAccountStatus.ACTIVE,
                    OnlineAccountStatus.LOCKED_OUT -> {
                        DuplicateAccountAlert(
                            loyaltyCode = state.loyaltyNumber,
                            resendEmailButton = {
                                viewModel.onAction(EnrollmentAction.Submit)
                            }
                        )
                    }
                    // A password reset state with neither flag set is the only path to
                    // EnrollmentSuccess.
                    OnlineAccountStatus.PASSWORD_RESET -> {
                        when {
                            state.didActivateMigratedRadissonAccount -> {
                                RadissonLoyaltyMigrationAlert(loyaltyCode = state.loyaltyNumber)
                                RadissonDuplicateAccountAlert(viewModel = viewModel)
                            }
                            // Here the alert carries the password reset text but has no button,
                            // because resendEmailButton is left null.
                            state.duplicateAccount -> {
                                DuplicateAccountAlert(
                                    loyaltyCode = state.loyaltyNumber,
                                    errorMessage = stringResource(id = StringResources.passwordResetMessage)
                                )
                            }
                            else -> EnrollmentSuccess(viewModel = viewModel, viewState = state)
                        }
                    }
                    OnlineAccountStatus.RECOVERY -> {
                        DuplicateAccountAlert(
                            loyaltyCode = state.loyaltyNumber,
                            errorMessage = stringResource(id = StringResources.accountRecoveryMessage)
                        )
                    }
                    // With no status, a duplicate account gets the bare alert with no message and
                    // no button. Otherwise the setup form is shown, as in the NOT_FOUND default.
                    null -> {
                        if (state.duplicateAccount) {
                            DuplicateAccountAlert(loyaltyCode = state.loyaltyNumber)
                        } else {
                            EnrollmentFailure(
                                viewState = state,
                                onSetupOnlineAccount = onSetupOnlineAccount
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    // This flag changes only through Loading and Finished events. It is separate from
    // viewModel.isLoading, which drives the resend link text.
    var isLoading by remember { mutableStateOf(false) }
    if (isLoading) {
        CircularProgressIndicator()
    }
    // LaunchedEffect is keyed on Unit, so the effect keeps the events flow, onEvent and lifecycle
    // owner captured in the first composition. Values created in later recompositions are not
    // picked up. Writes still reach isLoading because the lambda captures the remembered state
    // holder.
    val events = viewModel.getEffects()
    // The when is an exhaustive expression over the two event types. An event type added later
    // must get a branch here before this compiles.
    val onEvent: suspend (EnrollmentEvent) -> Unit = { event ->
        isLoading = when (event) {
            is EnrollmentEvent.Loading -> true
            is EnrollmentEvent.Finished -> false
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    // Collects the view model events only while the lifecycle is at least started
    LaunchedEffect(Unit) {
        // The collector runs in the effect's scope, so it ends when this composable leaves
        // composition and a new one starts when it comes back.
        launch {
            events.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { onEvent(it) }
        }
    }
}

/**
 * Draws nothing when loyaltyCode is null. The loyalty code is formatted into the title,
 * errorMessage fills the content slot only when non-null, and the action button appears only when
 * a callback is given.
 */
@Composable
private fun DuplicateAccountAlert(
    loyaltyCode: String? = null,
    errorMessage: String? = null,
    resendEmailButton: (() -> Unit)? = null
) {
    if (loyaltyCode == null) return
    ChoiceAlertBox {
        ChoiceAlert(
            icon = {
                Icon(
                    imageVector = Icons.Filled.AccountCircle,
                    contentDescription = null
                )
            },
            title = {
                Text(
                    stringResource(
                        id = StringResources.accountExistsHeader,
                        loyaltyCode
                    )
                )
            },
            subtitle = { Text(stringResource(id = StringResources.duplicateAccountSubheader)) },
            content = { errorMessage?.let { Text(it) } },
            actions = {
                if (resendEmailButton != null) {
                    ChoiceTertiaryButton(
                        onClick = { resendEmailButton() },
                        // Shifts the button so its text lines up with the alert content
                        modifier = Modifier.offset(
                            x = -ButtonDefaults.TextButtonContentPadding.calculateLeftPadding(LocalLayoutDirection.current)
                        ),
                        content = { Text(stringResource(id = StringResources.setupAccountButton)) }
                    )
                }
            },
        )
    }
}

/**
 * Shows the welcome block above the setup field. The welcome block itself disappears if the name
 * or loyalty number is null.
 */
@Composable
private fun EnrollmentFailure(
    viewState: ConfirmationEnrollmentViewState,
    onSetupOnlineAccount: (String, String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        WelcomeToChoicePrivileges(viewState.fullName, viewState.loyaltyNumber)
        // The two values passed to onSubmit are ignored; the callback always uses the view state's
        // loyalty number and email. If either is null, submitting does nothing.
        FormTextField(
            label = stringResource(StringResources.setupOnlineAccountLabel),
            labelTextStyle = SpanStyle(color = MaterialTheme.colors.primary, fontWeight = FontWeight.Bold),
            onSubmit = { _, _ ->
                val loyaltyNumber = viewState.loyaltyNumber
                val email = viewState.email
                if (loyaltyNumber != null && email != null)
                    onSetupOnlineAccount(loyaltyNumber, email)
            }
        )
    }
}

/**
 * Alert for a migrated account whose password is being reset. Its only action is the resend link,
 * which dispatches Submit, and the link text follows the view model's isLoading value read at
 * composition time.
 */
@Composable
private fun RadissonDuplicateAccountAlert(
    viewModel: ConfirmationEnrollmentViewModel
) {
    ChoiceAlertBox {
        ChoiceAlert(
            icon = {
                Icon(
                    imageVector = Icons.Filled.AccountCircle,
                    contentDescription = null
                )
            },
            title = { Text(text = stringResource(id = StringResources.migratedAccountHeader)) },
            subtitle = { Text(text = stringResource(id = StringResources.migratedAccountSubheader)) },
            actions = {
                ResendEmail(
                    isLoading = viewModel.isLoading(),
                    onClickResendEmail = { viewModel.onAction(EnrollmentAction.Submit) }
                )
            }
        )
    }
}

/**
 * The same setup field and submit rule as EnrollmentFailure but without the welcome block. It
 * appears under the migration banner, which already shows the loyalty code.
 */
@Composable
private fun RadissonEnrollmentFailure(
    viewState: ConfirmationEnrollmentViewState,
    onSetupOnlineAccount: (String, String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        FormTextField(
            label = stringResource(StringResources.setupOnlineAccountLabel),
            labelTextStyle = SpanStyle(color = MaterialTheme.colors.primary, fontWeight = FontWeight.Bold),
            onSubmit = { _, _ ->
                val loyaltyNumber = viewState.loyaltyNumber
                val email = viewState.email
                if (loyaltyNumber != null && email != null)
                    onSetupOnlineAccount(loyaltyNumber, email)
            },
        )
    }
}

/**
 * Banner on the primary color. It draws nothing when loyaltyCode is null, and in that case the
 * form below it still renders.
 */
@Composable
private fun RadissonLoyaltyMigrationAlert(
    loyaltyCode: String? = null
) {
    if (loyaltyCode == null) return
    Column(
        modifier = Modifier.background(MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both texts inherit the onPrimary color and 16sp size from this provided style; the title
        // only adds a medium weight on top.
        ProvideTextStyle(TextStyle(color = MaterialTheme.colors.onPrimary, fontSize = 16.sp)) {
            Text(
                text = stringResource(id = StringResources.loyaltyMigrationTitle),
                fontWeight = FontWeight.Medium
            )
            Text(text = stringResource(id = StringResources.loyaltyMigrationMessage, loyaltyCode))
        }
    }
}

@Composable
private fun ResendEmail(
    isLoading: Boolean,
    onClickResendEmail: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only one span is built. While loading it shows the sending text in the disabled color;
    // otherwise it shows the resend text in the link color.
    val annotatedString = buildAnnotatedString {
        if (isLoading) {
            withStyle(SpanStyle(color = colorResource(id = ColorResources.textDisabled))) {
                append(text = stringResource(id = StringResources.sendingEmail))
            }
        } else {
            withStyle(SpanStyle(color = colorResource(id = ColorResources.textLink))) {
                append(text = stringResource(id = StringResources.resendEmail))
            }
        }
    }
    // ClickableText passes a character offset to onClick, which is discarded here, so a tap
    // anywhere on the text calls onClickResendEmail in either state.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        onClick = { onClickResendEmail() },
        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
    )
}

/**
 * Requires both values. If either name or loyaltyNumber is null, the whole block, including the
 * welcome title, is skipped.
 */
@Composable
private fun WelcomeToChoicePrivileges(
    name: String?,
    loyaltyNumber: String?
) {
    if (name == null || loyaltyNumber == null) return
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = StringResources.welcomeTitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = name,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Text(
            text = stringResource(
                id = StringResources.loyaltyNumberMessage,
                loyaltyNumber
            ),
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Success view for the password reset status. It shows the welcome block, a success title and,
 * when an email is known, the verification message with a resend link.
 */
@Composable
private fun EnrollmentSuccess(
    viewModel: ConfirmationEnrollmentViewModel,
    viewState: ConfirmationEnrollmentViewState
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(16.dp)
    ) {
        WelcomeToChoicePrivileges(
            name = viewState.fullName,
            loyaltyNumber = viewState.loyaltyNumber
        )
        Text(
            text = stringResource(StringResources.enrollmentSuccessTitle),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            viewState.email?.let { email ->
                Text(
                    text = stringResource(
                        id = StringResources.verificationEmailMessage,
                        email.lowercase(Locale.getDefault())
                    ),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
                // Resend sends the Submit action, like the duplicate alert's setup button: both
                // request the account email again.
                ResendEmail(
                    isLoading = viewModel.isLoading(),
                    onClickResendEmail = { viewModel.onAction(EnrollmentAction.Submit) },
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }

        }
    }
}
