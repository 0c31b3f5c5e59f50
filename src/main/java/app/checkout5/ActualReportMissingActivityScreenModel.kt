package app.checkout5

import ui.actionbutton.ActionButtonModel
import buttonaction.ButtonAction
import chi.mobile.feature.reportmissingactivity.data.repo.ReportMissingActivityRepository
import chi.mobile.provider.mirivex.exception.MiriVexException
import app.customersupport.model.MissingInfoReason
import app.customersupport.model.ReportMissingActivityRequest
import decimal.orZero
import displaytext.resourceText
import displaytext.stringText
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.v
import kotlinx.coroutines.launch
import logging.AppLogger
import navigation.LocationFix
import report.ReportMissingActivityModel
import reportform.CheckoutForm
import app.screenmodel.screenModelScope
import app.di20.QualifierKeys
import ui.action.UiAction
import uiaction.showDialog

internal class ActualReportMissingActivityScreenModel(
    val originalTopic: MissingInfoReason,
    private val repository: ReportMissingActivityRepository,
) : ReportMissingActivityScreenModel {

    /**
     * Set by the collector on each model emission. If a submit runs before the first emission,
     * reading it throws, and performAction's catch turns that into the error dialog.
     */
    private lateinit var guestInfo: GuestInfo
    /**
     * No replay, so effects sent while nothing collects are dropped. The single extra slot lets
     * one effect queue without suspending the sender while the collector is busy.
     */
    private val screenEffects = 
        MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val observeState: SharedFlow<UiAction> = screenEffects.asSharedFlow()

    /**
     * Stays null until the repository's first model has been turned into a form.
     */
    private val state = MutableStateFlow<MissingActivityContent?>(null)
    override val observeForm: Flow<MissingActivityContent?> = state.asStateFlow()

    init {
        screenModelScope.launch {
            repository.observeMissingActivity()
                .v()
                .collect(ScreenModelStateCollector(this@ActualReportMissingActivityScreenModel))
        }
    }

    private suspend fun emitScreenEffect(effect: UiAction) {
        screenEffects.emit(effect)
    }

    private fun buildReportRequest(
        form: CheckoutForm,
        partnerId: String?,
        partnerAccountNumber: String?,
    ): ReportMissingActivityRequest {
        return ReportMissingActivityRequest(
            topic = form.topic.value,
            firstName = guestInfo.firstName,
            lastName = guestInfo.lastName,
            emailAddress = form.email.value,
            confirmEmailAddress = form.email.value,
            choicePrivilegesNumber = guestInfo.emailAddress,
            choicePrivilegesStatusLevel = null,
            phoneNumber = form.phoneNumber.value,
            addressLine1 = form.address.value,
            city = form.city.value,
            stateProvince = form.subdivision.value?.alternateCode,
            country = form.country.value.name,
            brandId = (form.hotelBrand.value as HotelBrand.Brand).code,
            confirmationNumber = form.confirmationNumber.value,
            checkInDate = form.dateSelection?.startDate,
            checkOutDate = form.dateSelection?.endDate,
            companyName = null,
            chargedRoom = null,
            chargedAmount = form.chargedAmount.value,
            choicePrivilegesPoints = guestInfo.privilegesAccount.accountBalance.orZero(),
            partnerId = partnerId,
            partnerAccountNumber = partnerAccountNumber,
        )
    }

    /**
     * Only ScreenAction.Action is handled; any other action does nothing.
     */
    override suspend fun performAction(action: ScreenAction) {
        if (action is ScreenAction.Action) {
            // An invalid form returns before the try, so it gets neither the loading effect nor
            // the Close from finally.
            if (action.form.isValid()) {
                emitScreenEffect(UiAction.ShowLoading())
            } else {
                emitScreenEffect(UiAction.Custom(FormErrorType.FormError))
                return
            }
            try {
                val (partnerId, partnerAccountNumber) = 
                    if (action.form.topic.value == MissingInfoReason.MISSING_AIRLINE_MILES) {
                        // This cast succeeds only when a program option is selected. Otherwise it
                        // throws, and the catch below shows the error dialog.
                        val programSelection = action.form.airlineProgram.value as AirlineProgram.Program
                        programSelection.ref to 
                            action.form.airlineAccountNumber.value
                    } else {
                        // Other topics send no partner fields.
                        null to null
                    }
                // Building the request also casts the hotel brand to Brand, and a failed cast
                // lands in the same catch.
                val request = buildReportRequest(action.form, partnerId, partnerAccountNumber)
                repository.reportMissing(request)

                emitScreenEffect(
                    UiAction.ShowDialog(
                        title = resourceText(QualifierKeys.reportSubmittedTitle),
                        message = resourceText(QualifierKeys.reportSubmittedMessage),
                        primaryButton = ActionButtonModel(
                            variant = ActionButtonModel.ActionButtonType.Tertiary,
                            copy = resourceText(PropertyKeys.dialogButtonLabel),
                            action = ButtonAction.Dismiss,
                        )
                    )
                )

            } catch (e: Exception) {
                AppLogger.e("ReportMissingActivity", "Unable to report missing stay.", e)

                emitScreenEffect(showDialog(UiAction.ShowDialog))
            } finally {
                // Close is emitted after either the success dialog or the error dialog, so the
                // screen closes whichever way the request ends.
                emitScreenEffect(UiAction.Close)
            }
        }
    }

    private class ScreenModelStateCollector(
        private val screenModel: ActualReportMissingActivityScreenModel
    ) : FlowCollector<ReportMissingActivityModel> {

        // Programs the guest already has an account for come first.
        private class SelectedFirstComparator : Comparator<AirlineProgram.Program> {
            /**
             * Booleans compare false before true, so negating hasAccount puts owned programs
             * first. sortedWith is stable, so [A(no), B(yes), C(yes)] becomes [B, C, A].
             */
            override fun compare(a: AirlineProgram.Program, b: AirlineProgram.Program): Int =
                compareValues(!a.hasAccount, !b.hasAccount)
        }

        override suspend fun emit(value: ReportMissingActivityModel) {
            try {
                val programs = mutableListOf<AirlineProgram.Program>()
                value.loyaltyProgramSummaries.forEach { summary ->
                        val hasAccount = value.loyaltyAccounts.any {
                            it.loyaltyProgramId == summary.id
                        }
                        programs.add(
                            AirlineProgram.Program(
                                ref = summary.id,
                                hasAccount = hasAccount,
                                displayNameRef = if (hasAccount) {
                                    resourceText(QualifierKeys.programOnFile, summary.name)
                                } else {
                                    stringText(summary.name)
                                }
                            )
                        )
                    }

                val orderedProgramList = programs.sortedWith(SelectedFirstComparator())
                val brandChoices = value.brandInfos.map {
                    HotelBrand.Brand(
                        code = it.code,
                        name = it.name
                    )
                }

                // Stored before the form is emitted, so a submit made from this form can read it.
                screenModel.guestInfo = GuestInfo(
                    emailAddress = value.email,
                    firstName = value.firstName,
                    lastName = value.lastName,
                    privilegesAccount = value.choicePrivilegesAccount
                )

                val formData = MissingActivityContent(
                    form = CheckoutForm(
                        phoneNumber = value.phoneNumber ?: "",
                        stateContent = screenModel.originalTopic,
                        brandInfos = brandChoices,
                        countryOptions = value.countryOptions,
                        loyaltyProgramOptions = orderedProgramList
                    ),
                    guestInfo = screenModel.guestInfo
                )
                screenModel.state.emit(formData)
            } catch (e: MiriVexException) {
                // An Unauthorized error navigates to LocationFix instead of showing the generic
                // error dialog.
                if (e is MiriVexException.Unauthorized) {
                    screenModel.emitScreenEffect(
                        effect = UiAction.Navigate(
                            route = LocationFix
                        )
                    )
                } else {
                    screenModel.emitScreenEffect(
                        effect = UiAction.ShowDialog(
                            title = resourceText(PropertyKeys.errorTitle),
                            message = resourceText(PropertyKeys.errorMessage),
                            primaryButton = ActionButtonModel(
                                variant = ActionButtonModel.ActionButtonType.Tertiary,
                                copy = resourceText(PropertyKeys.dialogButtonLabel),
                                action = ButtonAction.Dismiss,
                            )
                        )
                    )
                }
            }
        }
    }

    companion object
}
