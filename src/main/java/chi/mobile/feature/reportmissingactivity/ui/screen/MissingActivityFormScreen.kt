package chi.mobile.feature.reportmissingactivity.ui.screen

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.design.choiceHorizontalDivider
import app.checkout5.FormErrorType
import app.checkout5.MissingActivityContent
import chi.mobile.feature.reportmissingactivity.ui.ReportMissingActivityScreenModel
import app.checkout5.ScreenAction
import checkout.CheckoutForm
import calendar.DateSelection
import dateutil.plusDays
import dateutil.todayDate
import displaytext.displayText
import form.field.FormField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.customersupport.model.MissingInfoReason
import navigation.result.NavigatorResultStore
import navigationresult.getNavigationResult
import org.koin.core.parameter.parametersOf
import choice.scaffold.ChoiceBasicScaffold
import app.feature.feedback.ScreenEffectHandler
import strings.MissingActivityStrings
import ia.ChoiceTheme
import app.ui.text2.Text as ChoiceText

class MissingActivityFormScreen(
    private val initialTopic: MissingInfoReason,
) : Screen {

    @Composable
    override fun Content() {
        // Throws if the screen is composed without a Voyager navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        val resultStore = getNavigationResult(navigator)
        val scope = rememberCoroutineScope()
        // The topic the screen was opened with becomes the Koin parameter for the screen model.
        val viewModel = koinScreenModel<ReportMissingActivityScreenModel> { topicParameters() }
        // Starts at null so the first frame can compose before the screen model emits.
        val state = viewModel.state.collectAsState(initial = null)

        ChoiceBasicScaffold(
            title = displayText(MissingActivityStrings.formTitle),
            navigationIcon = { navigationButton(navigator) },
        ) {
            formContent(state, resultStore, viewModel, scope, navigator)
        }
    }

    private fun topicParameters() = parametersOf(initialTopic)
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
private fun MissingActivityFormScreen.formContent(
    state: State<MissingActivityContent?>,
    resultStore: NavigatorResultStore,
    viewModel: ReportMissingActivityScreenModel,
    scope: CoroutineScope,
    navigator: Navigator
) {
    // State starts as null, so until the first emission nothing is drawn inside the scaffold and
    // the effect handler below is not registered either.
    val content = currentState(state) ?: return
    val form = content.form

    // Order sets scroll priority, because the first field in this list that reports an error is
    // the one brought into view.
    val formFields = listOf(
        form.topicField to BringIntoViewRequester(),
        form.propertyField to BringIntoViewRequester(),
        form.confirmationNumberField to BringIntoViewRequester(),
        form.stayDatesField to BringIntoViewRequester(),
        form.reasonField to BringIntoViewRequester(),
        form.descriptionField to BringIntoViewRequester(),
    )

    // Dates picked on the date range screen come back through the navigator's result store.
    val dateSelectionResult = resultStore.getResult<DateSelection>("DateSelector").value
    if (dateSelectionResult != null) {
        form.updateDates(dateSelectionResult.range)
    }

    Column(Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            TopicSection(form, formFields, Modifier.padding(ChoiceTheme.spacing.screenPadding))
            StayInfoSection(form, formFields) { launchDateRangeLoad(scope, form, navigator) }
            BookingDetailsSection(form)
            GuestInfoSection(form, content.guestInfo)
            CommentsSection(form)

            choiceHorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
            )
            // Bottom padding is left out on purpose, so the footer sits flush with the end of the
            // scroll area.
            Column(
                modifier = Modifier.padding(
                    start = ChoiceTheme.spacing.screenPadding,
                    top = ChoiceTheme.spacing.screenPadding,
                    end = ChoiceTheme.spacing.screenPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
            ) {
                // Submit can only fire while the form is valid, so the screen model receives only
                // forms that passed validation.
                PrimarySystemButton(
                    onClick = { launchSubmit(scope, viewModel, form) },
                    enabled = form.isValid,
                ) {
                    ChoiceText(displayText(MissingActivityStrings.submit))
                }
                Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.textSpacing)) {
                    ChoiceText(displayText(MissingActivityStrings.footerTitle))
                    ChoiceText(displayText(MissingActivityStrings.footerMessage))
                }
            }
        }
    }

    // Only FormError effects are acted on here, and they scroll the form.
    ScreenEffectHandler(viewModel.effects) { effect ->
        handleEffect(scope, formFields, effect)
    }
}

/**
 * Opens the date range screen with the form's selected dates, or with tomorrow and today
 * when no dates are selected yet.
 */
private fun MissingActivityFormScreen.launchDateRangeLoad(
    scope: CoroutineScope,
    form: CheckoutForm,
    navigator: Navigator
) {
    scope.launch {
        val selection = form.selectedDates
        val (dateCheckIn, dateCheckOut) = selection?.let { it.checkIn to it.checkOut } ?: run {
            LocalDate.todayDate().plusDays(1) to LocalDate.todayDate()
        }
        // Dates go to the next screen as strings, using kotlinx LocalDate's ISO-8601 form such as
        // 2024-05-01.
        navigator.push(MissingActivityDatesScreen(dateCheckIn.toString(), dateCheckOut.toString()))
    }
}

private fun MissingActivityFormScreen.launchSubmit(
    scope: CoroutineScope,
    viewModel: ReportMissingActivityScreenModel,
    form: CheckoutForm
) {
    scope.launch {
        viewModel.handleAction(ScreenAction.Action(form))
    }
}

@Composable
private fun MissingActivityFormScreen.navigationButton(navigator: Navigator) {
    backNavigationIcon(onClick = { navigateBack(navigator) })
}

private fun MissingActivityFormScreen.navigateBack(navigator: Navigator) {
    navigator.q()
}

private fun handleEffect(
    scope: CoroutineScope,
    formFields: List<Pair<FormField<out Any>, BringIntoViewRequester>>,
    effect: FormErrorType
) {
    when (effect) {
        is FormErrorType.FormError -> {
            // Scroll to the first field that reports an error.
            scope.launch {
                // Does nothing when no field has an error. bringIntoView suspends, hence the
                // coroutine.
                formFields.firstOrNull { it.first.hasError }?.second?.bringIntoView()
            }
        }
    }
}

private fun currentState(state: State<MissingActivityContent?>): MissingActivityContent? = state.value
