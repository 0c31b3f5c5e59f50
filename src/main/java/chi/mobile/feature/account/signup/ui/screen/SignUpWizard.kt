/*
 * Runs a multi-step sign-up flow inside its own nested navigator, which starts on LoadingScreen
 * and swaps to the first step once the screen model's step list is non-empty. Each render shows
 * the top bar, a header for the current step, any enrollment banner, the step screen itself and a
 * primary button that either pushes the next step or submits. One screen model instance drives the
 * whole flow. Its one-shot effects are collected once and fill two remembered dialog holders, pop
 * back to MemberInfoScreen, replace the root stack, push registered screens or open the dialer.
 * Every primary button press clears both holders.
 */
package chi.mobile.feature.account.signup.ui.screen

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.feature.account.verify.ui.VerifyEmailScreen
import modifiers.responsivePadding
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import resources.Strings
import app.signup.ui.localRootNavigator as LocalRootNavigator
import signup.Effect
import signup.SignUpViewModel
import app.ui.text2.HtmlText
import app.ui.text2.displayText as displayPlainText
import app.ui.text2.displayText
import theme.AppTheme
import app.analytics.client.TargetTracker
import app.screenmodel.screenModelScope
import kotlinx.coroutines.launch
import navigation.ModifyFlowState
import vu.resolve as resolveUiText

/**
 * Multi-step sign-up wizard hosted in its own navigator. The steps come from
 * the screen model; after successful enrollment the root stack is replaced
 * with the email verification screen.
 */
internal object SignUpWizard : Screen {

    /**
     * Resolves the URI handler and tracker in the outer composition and passes them into the
     * nested Navigator, whose stack starts with LoadingScreen as its only item.
     */
    @Composable
    override fun Content() {
        val uriHandler = LocalUriHandler.current
        val tracker = koinInject<TargetTracker>()

        Navigator(LoadingScreen) { wizardNavigator ->
            ScreenContent(uriHandler, tracker, wizardNavigator)
        }
    }

    @Composable
    private fun ScreenContent(
        uriHandler: UriHandler,
        tracker: TargetTracker,
        wizardNavigator: Navigator,
    ) {
        // Remembered so one instance survives recompositions. WizardBody attaches it to the step
        // header and requests focus on it each time the step changes.
        val stepContentFocusRequester = remember { FocusRequester() }
        // Scoped to the wizard navigator rather than to a single step, so all steps and this
        // scaffold share the same model and its state.
        val screenModel = wizardNavigator.koinNavigatorScreenModel<SignUpViewModel>()
        val state by screenModel.state.collectAsState()

        // The wizard starts on a placeholder screen and switches to the first step once the steps are known.
        if (wizardNavigator.lastItem == LoadingScreen && screenModel.getButtons().isNotEmpty()) {
            // Uses replaceAll so LoadingScreen doesn't stay under the first step. Once replaced,
            // lastItem is no longer LoadingScreen, so later recompositions skip this. If the list
            // stays empty, the wizard remains on LoadingScreen.
            wizardNavigator.replaceAll(screenModel.getButtons().first())
        }

        // requireNotNull throws IllegalArgumentException when no root navigator is provided. This
        // navigator's stack is the one replaced on completion.
        val navigator = requireNotNull(LocalRootNavigator.current)
        // A null holder means nothing is shown. EventCollectorEffect sets these, while the primary
        // button and the dialog's dismiss actions reset them to null.
        val enrollmentErrorDialog = remember { mutableStateOf<Effect.EnrollmentError?>(null) }
        val unexpectedErrorDialog = remember { mutableStateOf<Effect.UnexpectedError?>(null) }

        Scaffold(
            topBar = {
                Column {
                    ChoiceTopAppBar(
                        title = SignUpWizardComposables.getIconButtonLambda(),
                        navigationIcon = { BackButtonContent(wizardNavigator) },
                    )
                }
            },
            contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
        ) { contentPadding ->
            Surface(
                modifier = Modifier.padding(contentPadding),
                color = AppTheme.colors.background.primary,
            ) {
                WizardBody(
                    wizardNavigator = wizardNavigator,
                    contentFocusRequester = stepContentFocusRequester,
                    screenModel = screenModel,
                    enrollmentError = enrollmentErrorDialog,
                    tracker = tracker,
                    unexpectedError = unexpectedErrorDialog,
                )
            }
            // The overlay is shown only while isWorking is true. Its empty onDismissRequest makes
            // back presses and outside taps do nothing.
            if (state.workingState.isWorking) {
                // Blocking progress overlay; it can't be dismissed by the user.
                Dialog(onDismissRequest = {}) {
                    // mergeDescendants makes the spinner and the message read as one accessibility
                    // node.
                    Column(
                        modifier = Modifier.semantics(mergeDescendants = true) {},
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        CircularProgressIndicator(color = Color.White)
                        displayText(state.workingState.message, color = Color.White)
                    }
                }
            }
        }

        // The dialog is composed only while the holder is non-null. Both of its buttons set the
        // holder back to null, which removes it.
        unexpectedErrorDialog.value?.let { error ->
            UnexpectedErrorDialog(
                error = error,
                unexpectedError = unexpectedErrorDialog,
            )
        }

        EventCollectorEffect(
            screenModel = screenModel,
            wizardNavigator = wizardNavigator,
            rootNavigator = navigator,
            uriHandler = uriHandler,
            unexpectedErrorDialog = unexpectedErrorDialog,
            enrollmentErrorDialog = enrollmentErrorDialog,
        )
    }

    @Composable
    private fun BackButtonContent(wizardNavigator: Navigator) {
        // pop() returns false at the wizard's root, so the parent navigator is popped instead. The
        // == true check turns a missing parent into false. Example: on the first step the stack
        // size is 1, the wizard pop fails, and the parent pops, which leaves the wizard.
        ChoiceBackNavigationIcon(onClick = { wizardNavigator.pop() || wizardNavigator.parent?.pop() == true })
    }

    @Composable
    private fun WizardBody(
        wizardNavigator: Navigator,
        contentFocusRequester: FocusRequester,
        screenModel: SignUpViewModel,
        enrollmentError: MutableState<Effect.EnrollmentError?>,
        tracker: TargetTracker,
        unexpectedError: MutableState<Effect.UnexpectedError?>,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The header only appears for SignUpScreen items, so LoadingScreen gets no header or
            // progress text.
            if (wizardNavigator.lastItem is SignUpScreen) {
                Column(modifier = Modifier.padding(16.dp)) {
                    ChoiceAlert(
                        SignUpWizardComposables.getDefaultIconLambda(),
                        modifier = Modifier
                            .semantics(mergeDescendants = true) { liveRegion = LiveRegionMode.Polite }
                            .focusRequester(contentFocusRequester)
                            .focusable(),
                        title = { WizardTitle(wizardNavigator) },
                        subtitle = { WizardSubtitle(wizardNavigator, screenModel) },
                    )
                }
                // Moves focus to the step header whenever the step changes.
                LaunchedEffect(wizardNavigator.lastItem) {
                    // This works because the header carries both focusRequester and focusable.
                    // Together with the polite live region, the new step's title and progress get
                    // announced.
                    contentFocusRequester.requestFocus()
                }
            }

            // The enrollment banner sits between the header and the step, and stays until the next
            // primary button press clears it.
            enrollmentError.value?.let { error ->
                EnrollmentError(error)
            }

            // weight(1f) gives the step all remaining height, which pins the button row to the
            // bottom. The button's bottom padding is 40.dp with the keyboard hidden and 16.dp when
            // it is shown.
            Box(modifier = Modifier.weight(1f)) {
                CurrentScreen()
            }

            (wizardNavigator.lastItem as? SignUpScreen)?.let { step ->
                Box(
                    modifier = Modifier.responsivePadding(
                        bottom = if (WindowInsets.ime.getBottom(LocalDensity.current) == 0) 40.dp else 16.dp,
                    ),
                ) {
                    // A press clears both errors and calls next(), then compares the stack size
                    // with the step count. Example: with 3 steps on step 2, size 2 < 3, so the
                    // step at index 2 is pushed. On step 3, size 3 is not < 3, so submit() runs.
                    ChoicePrimaryButton(
                        onClick = {
                            enrollmentError.value = null
                            unexpectedError.value = null
                            screenModel.next()
                            if (wizardNavigator.size < screenModel.getButtons().size) {
                                // isValid is read after next() has run. When it is false, the user
                                // stays on this step and no tracking happens.
                                if (step.isValid) {
                                    // Runs in the screen model's scope, so the click handler
                                    // doesn't wait for tracking.
                                    screenModel.screenModelScope.launch { tracker.trackAction(step.screenName, mapOf()) }
                                    // The stack holds steps 0 to size-1 in order, so index size is
                                    // the next step.
                                    wizardNavigator.push(screenModel.getButtons()[wizardNavigator.size])
                                }
                            } else {
                                // On the last step, results come back only as effects, handled in
                                // EventCollectorEffect.
                                screenModel.submit()
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = step.isEnabled,
                        content = SignUpWizardComposables.getPrimaryButtonLambda(),
                    )
                }
            }
        }
    }

    @Composable
    private fun WizardTitle(wizardNavigator: Navigator) {
        displayText(ModifyFlowState(wizardNavigator).findRoute())
    }

    @Composable
    private fun WizardSubtitle(
        wizardNavigator: Navigator,
        screenModel: SignUpViewModel,
    ) {
        // The step number is the stack depth and the total is the list size. On the second of
        // three steps the arguments are 2 and 3.
        displayPlainText(stringResource(Strings.stepProgress, wizardNavigator.size, screenModel.getButtons().size))
    }

    @Composable
    private fun UnexpectedErrorDialog(
        error: Effect.UnexpectedError,
        unexpectedError: MutableState<Effect.UnexpectedError?>,
    ) {
        ChoiceAlertDialog(
            onDismissRequest = { unexpectedError.value = null },
            confirmButton = {
                ChoiceTertiaryButton(
                    onClick = { unexpectedError.value = null },
                    content = SignUpWizardComposables.getTertiaryButtonLambda(),
                )
            },
            title = { ErrorTitleContent(error) },
            text = { ErrorBodyContent(error) },
        )
    }

    @Composable
    private fun ErrorTitleContent(error: Effect.UnexpectedError) {
        displayText(error.title)
    }

    @Composable
    private fun ErrorBodyContent(error: Effect.UnexpectedError) {
        displayText(error.message)
    }

    @Composable
    private fun EnrollmentError(error: Effect.EnrollmentError) {
        // The when covers both severities, so each error gets a matching color set and icon.
        val (colors, icon) = when (error.severity) {
            Effect.EnrollmentError.Severity.Info ->
                ChoiceAlertBoxDefaults.defaultColors() to SignUpWizardComposables.getEmptyStateLambda()

            Effect.EnrollmentError.Severity.Error ->
                ChoiceAlertBoxDefaults.errorColors() to SignUpWizardComposables.getDividerLambda()
        }
        ChoiceAlertBox(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp),
            colors = colors,
        ) {
            val message = error.message
            // With a null recovery the actions slot is null and no button is rendered.
            val errorAction = error.recovery
            ChoiceAlert(
                icon = icon,
                title = { displayText(error.title) },
                content = {
                    val uriHandler = LocalUriHandler.current
                    HtmlText(
                        resolveUiText(message),
                        onLinkClick = { _, uri -> uriHandler.openUri(uri) },
                    )
                },
                actions = errorAction?.let { action ->
                    @Composable { ChoiceTertiaryButton(onClick = action.action) { displayText(action.label) } }
                },
                modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
            )
        }
    }

    @Composable
    private fun EventCollectorEffect(
        screenModel: SignUpViewModel,
        wizardNavigator: Navigator,
        rootNavigator: Navigator,
        uriHandler: UriHandler,
        unexpectedErrorDialog: MutableState<Effect.UnexpectedError?>,
        enrollmentErrorDialog: MutableState<Effect.EnrollmentError?>,
    ) {
        // Keyed on Unit, so collection starts once when this composable enters and isn't restarted
        // on recomposition. It is cancelled when the composable leaves.
        LaunchedEffect(Unit) {
            screenModel.effects.collect { effect ->
                when (effect) {
                    is Effect.UnexpectedError ->
                        unexpectedErrorDialog.value = effect

                    is Effect.EnrollmentError -> {
                        // The banner is set before popping, so it is visible on the screen the
                        // user lands on.
                        enrollmentErrorDialog.value = effect
                        // Sends the user back to the MemberInfoScreen step, keeping the steps
                        // below it on the stack.
                        wizardNavigator.popUntil { it is MemberInfoScreen }
                    }

                    is Effect.Completed ->
                        rootNavigator.replaceAll(VerifyEmailScreen(effect.email))

                    is Effect.Navigate ->
                        rootNavigator.push(ScreenRegistry.get(effect.screen))

                    is Effect.Call ->
                        uriHandler.openUri("tel:${effect.phone}")
                }
            }
        }
    }
}
