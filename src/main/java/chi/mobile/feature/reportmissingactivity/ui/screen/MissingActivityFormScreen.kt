/*
 * Builds a scrollable report form whose topic is chosen up front and passed into a Koin-provided
 * view model, then shows topic, stay, booking, guest and comment sections over one shared
 * CheckoutForm object. The view model's form flow drives rendering, and nothing is drawn until it
 * emits its first value. Dates go out to a separate screen as strings and come back through the
 * navigator's result store under the "DateSelector" key, where they are written into the form.
 * Submitting hands the form to the view model, and any FormError effect it raises scrolls to the
 * first invalid field, using the requesters paired with fields in formFields.
 */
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
import app.checkout5.FormViewModel
import app.checkout5.ScreenAction
import reportform.CheckoutForm
import dateselector.DateSelectorArgs
import app.datetime2.plusDays
import app.datetime2.today
import displaytext.displayText
import displaytext.displayTextOf
import form.field.FormField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.customersupport.model.MissingInfoReason
import navigation.result.VoyagerResultExtension
import navigation.result.navigationResult
import org.koin.core.parameter.parametersOf
import choice.scaffold.ChoiceBasicScaffold
import app.feature.feedback.ScreenEffectHandler
import strings.MissingActivityStrings
import ia.ChoiceTheme
import app.ui.text2.Text as ChoiceText
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.withStyle
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceDialogType
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceOutlinedDropdownMenu
import chi.mobile.design.ChoiceOutlinedTextFieldButton
import chi.mobile.design.ChoiceRadioButton
import app.ui.keyboard.phone
import app.dateformat.formatDate
import ui.displaytext.DisplayText
import displaytext.resourceText
import themeresources.ChoiceOutlinedTextField as ChoiceOutlinedTextFieldWithSlots
import ru.OptionFieldDropdown
import vu.resolve
import app.checkout5.BrandChoice
import app.checkout5.GuestInfo
import app.checkout5.SelectionOption
import names.formatName
import app.phone.format.PhoneVisualTransformation
import resources.plainStringResource
import app.di20.QualifierKeys
import app.ui.text2.Text

/**
 * Screen that carries only the starting topic. The view model receives it as its creation
 * parameter, so the initial selection is fixed for each screen instance.
 */
class MissingActivityFormScreen(
    private val initialTopic: MissingInfoReason,
) : Screen {

    /**
     * Wires navigator, result store, coroutine scope and view model together and hands them to
     * formContent inside a scaffold whose back icon pops this screen. It throws if the composition
     * provides no navigator, because requireNotNull fails on a null LocalNavigator.
     */
    @Composable
    override fun Content() {
        val navigator = requireNotNull(LocalNavigator.current)
        val resultStore = navigator.navigationResult
        val scope = rememberCoroutineScope()
        // koinScreenModel scopes the view model to this screen, and topicParameters supplies
        // initialTopic as its single parameter.
        val viewModel = koinScreenModel<FormViewModel> { topicParameters() }
        // Starts as null until the flow emits; formContent treats null as nothing to show yet.
        val state = viewModel.observeForm().collectAsState(initial = null)

        ChoiceBasicScaffold(
            title = displayTextOf(MissingActivityStrings.formTitle),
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
    resultStore: VoyagerResultExtension,
    viewModel: FormViewModel,
    scope: CoroutineScope,
    navigator: Navigator
) {
    // Returns without drawing anything while the first form value has not arrived.
    val content = currentState(state) ?: return
    val form = content.form

    // Order matters because handleEffect scrolls to the first entry that has errors. For example,
    // if both hotel name and confirmation number are invalid, hotel name is brought into view, and
    // airline fields win over every stay field. Comments and phone are not in the list, so an
    // error there never triggers a scroll. The sections look up their requester by matching the
    // field.
    val formFields = listOf(
        form.airlineProgram to BringIntoViewRequester(),
        form.airlineAccountNumber to BringIntoViewRequester(),
        form.brandOptions to BringIntoViewRequester(),
        form.hotelName to BringIntoViewRequester(),
        form.hotelCity to BringIntoViewRequester(),
        form.confirmationNumber to BringIntoViewRequester(),
    )

    // Dates picked on the date range screen come back through the navigator's result store.
    val dateSelectionResult = resultStore.getResult<DateSelectorArgs>("DateSelector").value
    // This check runs on every recomposition while the store holds a result, so the form's dates
    // follow the latest selection from the date screen.
    if (dateSelectionResult != null) {
        form.updateDates(dateSelectionResult.dateSelection)
    }

    Column(Modifier.fillMaxSize()) {
        // Only this inner column scrolls, so bringIntoView requests act on this container.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            TopicSection(form, formFields, Modifier.padding(ChoiceTheme.spacing.screenPadding))
            // The dates button calls back here instead of navigating itself, which keeps the
            // section free of navigator and scope.
            StayInfoSection(form, formFields) { launchDateRangeLoad(scope, form, navigator) }
            BookingDetailsSection(form)
            GuestInfoSection(form, content.guestInfo)
            CommentsSection(form)

            choiceHorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
            )
            Column(
                modifier = Modifier.padding(
                    start = ChoiceTheme.spacing.screenPadding,
                    top = ChoiceTheme.spacing.screenPadding,
                    end = ChoiceTheme.spacing.screenPadding,
                ),
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
            ) {
                // The button is disabled until the form reports itself valid. Tapping it sends the
                // whole form object to the view model.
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

    // Listens for view-model effects for as long as the form content is composed; only
    // FormErrorType values reach handleEffect.
    ScreenEffectHandler<FormErrorType>(viewModel.observeState()) { effect ->
        handleEffect(scope, formFields, effect)
    }
}

/**
 * Opens the date range screen with the form's selected dates, or with today and tomorrow
 * when no dates are selected yet.
 */
private fun MissingActivityFormScreen.launchDateRangeLoad(
    scope: CoroutineScope,
    form: CheckoutForm,
    navigator: Navigator
) {
    scope.launch {
        val selection = form.dates
        // When form.dates is null the pair falls back to today and the following day, so a day D
        // gives D and D+1.
        val (dateCheckIn, dateCheckOut) = selection?.let { it.startDate to it.endDate } ?: run {
            LocalDate.today() to LocalDate.today().plusDays(1)
        }
        // Dates are passed as LocalDate.toString() values, which is the ISO yyyy-MM-dd form.
        navigator.push(MissingActivityDatesScreen(dateCheckIn.toString(), dateCheckOut.toString()))
    }
}

/**
 * Runs the submit action in the screen's scope, so the view model call can suspend without
 * blocking composition.
 */
private fun MissingActivityFormScreen.launchSubmit(
    scope: CoroutineScope,
    viewModel: FormViewModel,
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

/**
 * Pops this screen off the navigator stack and returns to the screen that pushed it.
 */
private fun MissingActivityFormScreen.navigateBack(navigator: Navigator) {
    navigator.pop()
}

/**
 * Reacts to one effect at a time. The when has a single FormError branch, so the effect's type
 * decides whether any scrolling happens.
 */
private fun handleEffect(
    scope: CoroutineScope,
    formFields: List<Pair<FormField<out Any>, BringIntoViewRequester>>,
    effect: FormErrorType
) {
    when (effect) {
        is FormErrorType.FormError -> {
            // Scroll to the first field that reports an error.
            scope.launch {
                // If no listed field has errors, firstOrNull yields null and nothing scrolls.
                formFields.firstOrNull { it.first.hasErrors() }?.second?.bringIntoView()
            }
        }
    }
}

/**
 * Reads the current value of the collected state; null means the form flow has not emitted yet.
 */
private fun currentState(state: State<MissingActivityContent?>): MissingActivityContent? = state.value

@Composable
private fun BookingDetailsSection(form: CheckoutForm) {
	// Keyed on form, so a new form object gets its own derived value. Reading hidden inside
	// derivedStateOf updates expanded whenever the radio choice changes.
	val expanded by remember(form) { derivedStateOf { !form.hidden.value } }
	FormSection(title = resourceText(QualifierKeys.bookingDetailsTitle)) {
		Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.spacingMedium)) {
			Text(
				text = resourceText(QualifierKeys.bookingDetailsDescription),
				modifier = Modifier.padding(horizontal = ChoiceTheme.dimens.spacingMedium),
			)
			Column {
				// The two radio buttons are two views of one boolean: the yes option sets hidden
				// to true and the no option sets it to false, so exactly one is selected.
				ChoiceRadioButton(
					plainStringResource(QualifierKeys.bookingDetailsYes),
					form.hidden.value,
					{ form.hidden.value = true },
					showDivider = false,
				)
				ChoiceRadioButton(
					plainStringResource(QualifierKeys.bookingDetailsNo),
					!form.hidden.value,
					{ form.hidden.value = false },
					showDivider = false,
				)
			}
			// The warning appears only while hidden is false, which is when the no option is
			// selected.
			if (expanded) {
				ChoiceAlertBox(
					Modifier.padding(ChoiceTheme.dimens.spacingMedium),
					ChoiceAlertBoxDefaults.defaultColors(),
				) {
					Text(text = resourceText(QualifierKeys.bookingDetailsWarning))
				}
			}
		}
	}
}

@Composable
private fun CommentsSection(form: CheckoutForm) {
	FormSection(title = resourceText(QualifierKeys.commentsTitle)) {
		// The field is fixed at six lines tall because min and max lines match, and no keyboard
		// actions are attached.
		ChoiceOutlinedTextFieldWithSlots(
			form.comments,
			Modifier.padding(horizontal = ChoiceTheme.dimens.spacingExtraLarge),
			placeholder = { Text(text = resourceText(QualifierKeys.commentsPlaceholder)) },
			keyboardActions = null,
			singleLine = false,
			maxLines = 6,
			minLines = 6,
		)
	}
}

@Composable
private fun GuestInfoSection(form: CheckoutForm, guestInfo: GuestInfo) {
	FormSection(title = resourceText(QualifierKeys.guestInfoTitle)) {
		Column(
			modifier = Modifier.padding(horizontal = ChoiceTheme.dimens.spacingMedium),
			verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.spacingLarge),
		) {
			// Name, loyalty number and email are shown read-only, each as a label, a space and
			// then the value in bold.
			Text(
				text = buildAnnotatedString {
					append(plainStringResource(QualifierKeys.fullNameLabel))
					append(' ')
					withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
						// First and last names are formatted separately and joined with a single
						// space.
						append(guestInfo.guestFirstName.formatName() + " " + guestInfo.guestLastName.formatName())
					}
				},
				modifier = Modifier.testTag("FullName"),
			)
			Text(
				text = buildAnnotatedString {
					append(plainStringResource(QualifierKeys.loyaltyAccountNumberLabel))
					append(' ')
					withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
						append(guestInfo.choicePrivilegesAccount.loyaltyAccountNumber)
					}
				},
				modifier = Modifier.testTag("LoyaltyAccountNumber"),
			)
			Text(
				text = buildAnnotatedString {
					append(plainStringResource(QualifierKeys.emailLabel))
					append(' ')
					withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
						append(guestInfo.guestEmail)
					}
				},
				modifier = Modifier.testTag("Email"),
			)
			// Formats the number for the device's region
			val phoneTransformation = remember { PhoneVisualTransformation(Locale.current.region) }
			// The phone field is the only editable guest entry. Its transformation changes only
			// what is displayed, and it is remembered without keys, so it keeps the region read at
			// first composition. The IME action asks the form to move focus using the
			// GuestPhoneNumber field key.
			ChoiceOutlinedTextFieldWithSlots(
				form.guestPhoneNumber,
				Modifier
					.semantics { contentType = ContentType.PhoneNumber }
					.testTag("Phone"),
				placeholder = { Text(text = resourceText(QualifierKeys.phoneNumberLabel)) },
				visualTransformation = phoneTransformation,
				keyboardOptions = KeyboardOptions.phone(),
				onImeAction = { form.requestFocus(CheckoutForm.Field.GuestPhoneNumber) },
			)
		}
	}
}

@Composable
private fun StayInfoSection(
	form: CheckoutForm,
	topics: List<Pair<FormField<*>, BringIntoViewRequester>>,
	onDatesClick: () -> Unit,
) {
	// Requesters that let the screen scroll a field into view
	val hotelBrandRequester = remember { topics.firstOrNull { it.first == form.brandOptions }?.second }
	// Each lookup runs once, when this section first enters composition, because remember has no
	// keys. A field not found yields null, and its modifier then falls back to a fresh requester
	// that handleEffect never calls.
	val hotelNameRequester = remember { topics.firstOrNull { it.first == form.hotelName }?.second }
	val hotelCityRequester = remember { topics.firstOrNull { it.first == form.hotelCity }?.second }
	val confirmationNumberRequester = remember { topics.firstOrNull { it.first == form.confirmationNumber }?.second }
	FormSection(title = resourceText(QualifierKeys.stayInfoTitle)) {
		Column(
			modifier = Modifier.padding(horizontal = ChoiceTheme.dimens.spacingMedium),
			verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.spacingMedium),
		) {
			// For brand labels, the Default choice shows a localized default string and any other
			// brand shows its own displayName.
			OptionFieldDropdown(
				form.brandOptions,
				{ brand: BrandChoice ->
					when (brand) {
						is BrandChoice.Default -> plainStringResource(
							QualifierKeys.defaultBrand,
						)

						is BrandChoice.Brand -> brand.displayName
					}
				},
				{ Text(text = resourceText(QualifierKeys.hotelBrandLabel)) },
				Modifier
					.testTag("HotelBrand")
					.bringIntoViewRequester(hotelBrandRequester ?: BringIntoViewRequester()),
				dialogType = ChoiceDialogType.FullBottomSheet,
			)
			ChoiceOutlinedTextFieldWithSlots(
				form.hotelName,
				Modifier
					.testTag("HotelName")
					.bringIntoViewRequester(hotelNameRequester ?: BringIntoViewRequester()),
				label = { Text(text = resourceText(QualifierKeys.hotelNameLabel)) },
				onImeAction = { form.requestFocus(CheckoutForm.Field.HotelName) },
			)
			val countries = form.countries
			// The current country is found with first, which throws NoSuchElementException if
			// selectedCountry is not in form.countries. The form must therefore keep its selection
			// inside that list.
			ChoiceOutlinedDropdownMenu(
				countries,
				form.countries.first { it == form.selectedCountry.value },
				{ form.selectCountry(it) },
				{ it.name },
				{ Text(text = resourceText(QualifierKeys.hotelCountryLabel)) },
				modifier = Modifier.testTag("HotelCountry"),
				type = ChoiceDialogType.FullBottomSheet,
			)
			// The subdivision picker is drawn only while form.subdivisions is non-empty, and a
			// null option is shown as an empty string.
			if (form.subdivisions.isNotEmpty()) {
				OptionFieldDropdown(
					form.subdivisionOptions,
					{ it?.name ?: "" },
					{ Text(text = resourceText(QualifierKeys.hotelSubdivisionLabel)) },
					Modifier.testTag("HotelSubdivision"),
					dialogType = ChoiceDialogType.FullBottomSheet,
				)
			}
			ChoiceOutlinedTextFieldWithSlots(
				form.hotelCity,
				Modifier
					.testTag("HotelCity")
					.bringIntoViewRequester(hotelCityRequester ?: BringIntoViewRequester()),
				label = { Text(text = resourceText(QualifierKeys.hotelCityLabel)) },
				onImeAction = { form.requestFocus(CheckoutForm.Field.HotelCity) },
			)
			// With no dates chosen, both placeholders become empty strings; otherwise each date is
			// formatted with the "MMM d, yyyy" pattern. Tapping runs onDatesClick, which opens the
			// date screen.
			ChoiceOutlinedTextFieldButton(
				{ onDatesClick() },
				resourceText(QualifierKeys.stayDatesLabel),
				resourceText(
					QualifierKeys.stayDatesValue,
					form.dates?.startDate?.formatDate("MMM d, yyyy")?.toString().orEmpty(),
					form.dates?.endDate?.formatDate("MMM d, yyyy")?.toString().orEmpty(),
				),
				contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
			)
			OptionFieldDropdown(
				form.stayOption,
				label = { Text(text = resourceText(QualifierKeys.stayOptionLabel)) },
			)
			ChoiceOutlinedTextFieldWithSlots(
				form.confirmationNumber,
				Modifier
					.testTag("ConfirmationNumber")
					.bringIntoViewRequester(confirmationNumberRequester ?: BringIntoViewRequester()),
				label = { Text(text = resourceText(QualifierKeys.confirmationNumberLabel)) },
				onImeAction = { form.requestFocus(CheckoutForm.Field.ConfirmationNumber) },
			)
			Text(
				text = resourceText(QualifierKeys.stayInfoNote),
				style = ChoiceTheme.typography.bodySmall,
			)
		}
	}
}

/**
 * Shared wrapper for every section except the topic one. It draws a full-width 2 dp divider, the
 * title and then the section content, all in a column with small spacing and medium bottom
 * padding.
 */
@Composable
private fun FormSection(title: DisplayText, content: @Composable ColumnScope.() -> Unit) {
	Column(
		modifier = Modifier.padding(bottom = ChoiceTheme.dimens.spacingMedium),
		verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.spacingSmall),
	) {
		ChoiceDivider(Modifier.fillMaxWidth(), 2.dp)
		Text(
			text = title,
			modifier = Modifier.padding(horizontal = ChoiceTheme.dimens.spacingMedium),
			style = ChoiceTheme.typography.titleMedium,
		)
		content()
	}
}

@Composable
private fun TopicSection(
	form: CheckoutForm,
	topics: List<Pair<FormField<*>, BringIntoViewRequester>>,
	modifier: Modifier = Modifier,
) {
	// Keyed on the topic value, so onTopicChanged runs on first composition and again each time
	// the topic changes.
	LaunchedEffect(form.topic.value) {
		form.onTopicChanged()
	}
	// Looked up once, as in StayInfoSection; entries that are not found fall back to a fresh
	// requester.
	val airlineProgramRequester = remember { topics.firstOrNull { it.first == form.airlineProgram }?.second }
	val airlineAccountNumberRequester = remember { topics.firstOrNull { it.first == form.airlineAccountNumber }?.second }
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(ChoiceTheme.dimens.spacingLarge),
	) {
		Text(text = resourceText(QualifierKeys.topicDescription))
		// Topic labels come from a when over MissingInfoReason with no else branch, so adding a
		// reason requires a matching branch here.
		OptionFieldDropdown(
			form.topic,
			{ reason: MissingInfoReason ->
				when (reason) {
					MissingInfoReason.POINTS_MISSING_FROM_STAY -> plainStringResource(
						QualifierKeys.pointsMissingFromStay,
					)

					MissingInfoReason.MISSING_AIRLINE_MILES -> plainStringResource(
						QualifierKeys.missingAirlineMiles,
					)

					MissingInfoReason.MISSING_STAY_FROM_ACCOUNT -> plainStringResource(
						QualifierKeys.zenteLioFromAccount,
					)
				}
			},
			{ Text(text = resourceText(QualifierKeys.topicLabel)) },
			Modifier.testTag("MissingActivityTopic"),
			dialogType = ChoiceDialogType.HalfBottomSheet,
		)
		// The airline program and account fields are composed only for the airline-miles topic, so
		// for other topics their requesters are never attached. In the program picker, the Default
		// option shows a localized default string and a Program resolves its displayName.
		if (form.topic.value == MissingInfoReason.MISSING_AIRLINE_MILES) {
			OptionFieldDropdown(
				form.airlineProgram,
				{ airlineProgram: SelectionOption ->
					when (airlineProgram) {
						is SelectionOption.Default -> plainStringResource(
							QualifierKeys.defaultAirlineProgram,
						)

						is SelectionOption.Program -> resolve(airlineProgram.displayName)
					}
				},
				{ Text(text = resourceText(QualifierKeys.airlineProgramLabel)) },
				Modifier
					.testTag("AirlineProgramId")
					.bringIntoViewRequester(airlineProgramRequester ?: BringIntoViewRequester()),
			)
			ChoiceOutlinedTextFieldWithSlots(
				form.airlineAccountNumber,
				Modifier
					.testTag("AirlineAccountNumber")
					.bringIntoViewRequester(airlineAccountNumberRequester ?: BringIntoViewRequester()),
				label = { Text(text = resourceText(QualifierKeys.airlineAccountNumberLabel)) },
				onImeAction = { form.requestFocus(CheckoutForm.Field.AirlineAccountNumber) },
			)
		}
	}
}
