/*
 * Turns the repository's missing-activity data into a prefilled report form and submits the
 * finished form as a missing-activity request. On creation it collects each distinct repository
 * model. It stores the guest details and publishes a form through a nullable state flow. One-shot
 * UI effects go through a separate shared flow. When the form action arrives, it validates the
 * form, builds the request from the form and the stored guest details, then emits loading, a
 * result dialog and a close effect. buildReportRequest reads guestInfo, which is assigned only
 * after the collector has handled at least one model.
 */
package app.checkout5

import actions.Action
import ui.actionbutton.ActionButtonModel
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import app.model.LocationFix
import report.ReportMissingActivityModel
import reportform.CheckoutForm
import app.screenmodel.screenModelScope
import app.di20.QualifierKeys
import ui.action.UiAction
import ui.action.showDialog

internal class ActualReportMissingActivityScreenModel(
    val originalTopic: MissingInfoReason,
    private val repository: ReportMissingActivityRepository,
) : FormViewModel {

    /**
     * Written by ScreenModelStateCollector.emit and read by buildReportRequest; reading it before
     * the first model arrives throws, and handleAction's catch turns that into the failure dialog.
     */
    private lateinit var guestInfo: GuestInfo
    /**
     * With no replay, an effect emitted while nothing collects is lost. The one extra slot lets
     * emit return without waiting for the collector, unless an earlier effect is still buffered.
     */
    private val screenEffects = 
        MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override fun observeState(): SharedFlow<UiAction> = screenEffects.asSharedFlow()

    /**
     * Starts as null so observeForm emits nothing until the first repository model has been turned
     * into a form.
     */
    private val state = MutableStateFlow<MissingActivityContent?>(null)
    override fun observeForm(): Flow<MissingActivityContent> = state.filterNotNull()

    init {
        // distinctUntilChanged stops equal models from rebuilding the form. catch only sees
        // upstream errors: MiriVexException goes to fail, and anything else is rethrown into the
        // scope.
        screenModelScope.launch {
            repository.observeMissingActivity()
                .distinctUntilChanged()
                .catch { e -> if (e is MiriVexException) ScreenModelStateCollector(this@ActualReportMissingActivityScreenModel).fail(e) else throw e }
                .collect(ScreenModelStateCollector(this@ActualReportMissingActivityScreenModel))
        }
    }

    private suspend fun emitScreenEffect(effect: UiAction) {
        screenEffects.emit(effect)
    }

    /**
     * Several request fields are always null. The brand selection must be a BrandChoice.Brand,
     * because any other value makes the cast throw inside handleAction's try.
     */
    private fun buildReportRequest(
        form: CheckoutForm,
        partnerId: String?,
        partnerAccountNumber: String?,
    ): ReportMissingActivityRequest {
        return ReportMissingActivityRequest(
            missingActivityTopic = form.topic.value,
            guestFirstName = guestInfo.guestFirstName,
            guestLastName = guestInfo.guestLastName,
            guestEmail = guestInfo.guestEmail,
            guestHomePhone = form.guestPhoneNumber.value,
            guestBusinessPhone = null,
            guestComments = null,
            hotelId = null,
            hotelName = null,
            hotelCity = form.hotelCity.value,
            hotelSubdivision = form.subdivisionOptions.value?.alternateCode,
            hotelCountry = form.selectedCountry.value?.code,
            hotelBrandCode = (form.brandOptions.value as BrandChoice.Brand).code,
            stayConfirmationId = form.confirmationNumber.value,
            stayCheckInDate = form.dates?.startDate,
            stayCheckOutDate = form.dates?.endDate,
            stayRatePlan = null,
            stayNightlyRate = form.chargedAmount.value,
            stayNumberOfRooms = null,
            choiceLoyaltyAccountBalance = guestInfo.choicePrivilegesAccount.accountBalance.orZero(),
            partnerLoyaltyProgramId = partnerId,
            partnerLoyaltyAccountNumber = partnerAccountNumber,
        )
    }

    /**
     * Only ScreenAction.Action is handled. An invalid form gets just the FormError effect, with no
     * loading or close. A valid form gets loading, then a success or failure dialog, then Close.
     */
    override suspend fun handleAction(action: ScreenAction) {
        if (action is ScreenAction.Action) {
            if (action.form.isValid) {
                emitScreenEffect(UiAction.ShowLoading())
            } else {
                emitScreenEffect(UiAction.Custom(FormErrorType.FormError))
                return
            }
            try {
                // Only MISSING_AIRLINE_MILES sends partner data, and its program selection must be
                // a SelectionOption.Program; every other topic sends null for both values.
                val (partnerId, partnerAccountNumber) = 
                    if (action.form.topic.value == MissingInfoReason.MISSING_AIRLINE_MILES) {
                        val programSelection = action.form.airlineProgram.value as SelectionOption.Program
                        programSelection.id to 
                            action.form.airlineAccountNumber.value
                    } else {
                        null to null
                    }
                val request = buildReportRequest(action.form, partnerId, partnerAccountNumber)
                // A failure here or in the request building above skips the success dialog and
                // lands in the catch.
                repository.reportMissing(request)

                emitScreenEffect(
                    UiAction.ShowDialog(
                        title = resourceText(QualifierKeys.reportSubmittedTitle),
                        message = resourceText(QualifierKeys.reportSubmittedMessage),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = resourceText(PropertyKeys.dialogButtonLabel),
                            action = Action.NoneAction,
                        )
                    )
                )

            } catch (e: Exception) {
                Logger.e("ReportMissingActivity", "Unable to report missing stay.", e)

                // Generic failure dialog; the finally block still follows it with Close.
                emitScreenEffect(UiAction.ShowDialog.showDialog())
            } finally {
                // Runs after either dialog, so the screen closes on success and failure alike.
                emitScreenEffect(UiAction.Close)
            }
        }
    }

    /**
     * Builds form state from each repository model and writes into the owning screen model's
     * private guestInfo and state.
     */
    private class ScreenModelStateCollector(
        private val screenModel: ActualReportMissingActivityScreenModel
    ) : FlowCollector<ReportMissingActivityModel> {

        // Programs the guest already has an account for come first.
        private class SelectedFirstComparator : Comparator<SelectionOption.Program> {
            /**
             * compareValues orders false before true, so on-file programs (key false) sort first.
             * For [A not on file, B on file] the keys are true and false, giving B, A. sortedWith
             * is stable, so ties keep their source order.
             */
            override fun compare(a: SelectionOption.Program, b: SelectionOption.Program): Int =
                compareValues(!a.onFile, !b.onFile)
        }

        override suspend fun emit(value: ReportMissingActivityModel) {
            try {
                val programs = mutableListOf<SelectionOption.Program>()
                // Null summaries are skipped. A program counts as on file when any non-null
                // account carries the same program id.
                value.loyaltyProgramSummaries.filterNotNull().forEach { summary ->
                        val hasAccount = value.loyaltyAccounts.any {
                            it?.loyaltyProgramId == summary.id
                        }
                        programs.add(
                            SelectionOption.Program(
                                id = summary.id,
                                onFile = hasAccount,
                                displayName = if (hasAccount) {
                                    // On-file programs use the formatted resource text with the
                                    // program name, and the others show the bare name.
                                    resourceText(QualifierKeys.programOnFile, summary.name)
                                } else {
                                    stringText(summary.name)
                                }
                            )
                        )
                    }

                val orderedProgramList = programs.sortedWith(SelectedFirstComparator())
                val brandChoices = value.brandInfos.filterNotNull().map {
                    BrandChoice.Brand(
                        code = it.code,
                        displayName = it.name
                    )
                }

                // Assigned before the form is emitted, so a form the user can submit always has
                // guest details behind it.
                screenModel.guestInfo = GuestInfo(
                    guestEmail = value.email,
                    guestFirstName = value.firstName,
                    guestLastName = value.lastName,
                    choicePrivilegesAccount = value.choicePrivilegesAccount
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
                // The state flow drops a form equal to the current one.
                screenModel.state.emit(formData)
            } catch (e: MiriVexException) {
                fail(e)
            }
        }

        /**
         * Unauthorized navigates to LocationFix. Every other MiriVexException shows the error
         * dialog, whose button performs no action.
         */
        suspend fun fail(e: MiriVexException) {
                if (e is MiriVexException.Unauthorized) {
                    screenModel.emitScreenEffect(
                        effect = UiAction.Navigate(
                            appScreen = LocationFix
                        )
                    )
                } else {
                    screenModel.emitScreenEffect(
                        effect = UiAction.ShowDialog(
                            title = resourceText(PropertyKeys.errorTitle),
                            message = resourceText(PropertyKeys.errorMessage),
                            confirmButton = ActionButtonModel(
                                type = ActionButtonModel.ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.dialogButtonLabel),
                                action = Action.NoneAction,
                            )
                        )
                    )
                }
            }
        }

    companion object
}
