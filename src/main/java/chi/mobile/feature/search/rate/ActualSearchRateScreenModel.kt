/*
 * Drives a rate-selection screen by keeping a RateState of rate options and a one-shot stream of
 * UI effects such as dialogs, loading and close. Each time the client-file repository state or the
 * guest profile flow emits, handleRateResult looks up the client file, rebuilds the three rate
 * lists and replaces the state with a LanveDor or a Standard state. User input arrives through
 * handleAction. Typed text starts a client-file lookup that patches a Standard state, and a clear
 * request asks for confirmation before dropping the client-file rates. The three private lists are
 * shared mutable fields that getAllRates reads whenever options are rebuilt.
 */
package chi.mobile.feature.search.rate

import actions.Action
import benefit.BenefitCodeDto
import app.firebase.Firebase
import clientfile.ClientFileFormState
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.keys.PropertyKeys
import app.model.LocationFix
import app.provider.ProviderLookupApi
import app.rate.RateAction
import rate.RateEvent
import app.rate.RateOption
import app.rate.RateState
import app.rateplan.RatePlanClassifier
import app.resources.extra.SymbolTable
import cafe.adriel.voyager.core.model.screenModelScope
import app.voucher.VoucherHolder
import chi.mobile.model.ClientFile2
import chi.mobile.provider.mirivex.exception.MiriVexException
import clientfile.state.ClientFileState
import errors.ErrorSet
import clientfile.repo.ClientFileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import hotel.search.TravelType
import ui.action.UiAction
import ui.actionbutton.ActionButtonModel
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText

class ActualSearchRateScreenModel(
    override val rateCode: String,
    private val travelType: TravelType?,
    private val firebase: Firebase,
    private val configsService: ProviderLookupApi,
    private val guestProfileService: GuestProfileFlowService,
    private val clientFileRepository: ClientFileRepository,
    private val benefitCodeRepository: VoucherHolder
) : SearchRateScreenModel {

    /**
     * Stays Init until the first combined emission reaches handleRateResult; lookups and removals
     * only change a Standard state.
     */
    private val _state = MutableStateFlow<RateState>(RateState.Init)
    override val state = _state.asStateFlow()

    /**
     * With replay 0 a late collector never sees past effects, and the one extra buffer slot lets
     * an emit return without waiting for a slow collector; effects emitted with no subscriber are
     * lost.
     */
    private val _effects = MutableSharedFlow<UiAction>(replay = 0, extraBufferCapacity = 1)
    override val effects: Flow<UiAction> = _effects.asSharedFlow()

    /**
     * Plans from the provider lookup API; the only list isRateSelectable consults.
     */
    private var standardRates: List<RateOption> = emptyList()
    /**
     * Filled from the client file's rate plans, both in handleRateResult and in lookupClientFile.
     */
    private var voucherRates: List<RateOption> = emptyList()
    /**
     * Filled from the voucher held by benefitCodeRepository.
     */
    private var clientFileRates: List<RateOption> = emptyList()

    init {
        screenModelScope.launch {
            // combine waits until both flows have emitted once, then re-runs handleRateResult on
            // every later emission of either, so any repository change rebuilds the whole state.
            combine(
                clientFileRepository.stateFlow,
                guestProfileService.profileFlow()
            ) { clientFile, guestProfile -> Pair(clientFile, guestProfile) }.collect {
                handleRateResult(it)
            }
        }
    }

    /**
     * Text starts an asynchronous lookup and returns at once; a clear request only shows a
     * confirmation dialog, and the removal happens when its confirm button runs.
     */
    override suspend fun handleAction(action: RateAction) {
        when (action) {
            is RateAction.TextAction -> lookupClientFile(action.text)
            is RateAction.ClearAction -> showRateOptions()
        }
    }

    /**
     * A code that appears only in the client-file or voucher lists returns false.
     */
    override fun isRateSelectable(rateCode: String): Boolean {
        return standardRates.any { it.code == rateCode }
    }

    /**
     * The overridden rateCode property already compiles to a JVM getter named getRateCode, so this
     * function is renamed on the JVM to avoid a signature clash; Kotlin callers still use
     * getRateCode().
     */
    @JvmName("rateCodeValue")
    fun getRateCode() = rateCode

    fun getTravelType() = travelType

    private suspend fun emitEffect(effect: UiAction) { _effects.emit(effect) }

    /**
     * Order is standard, then client-file, then voucher options, with duplicates kept; for example
     * 2 standard, 1 client-file and 0 voucher options give 3 entries.
     */
    private fun getAllRates() = standardRates + voucherRates + clientFileRates

    private fun buildBaseErrorEffect() = UiAction.ShowDialog(
        title = DisplayText.factory.resource(PropertyKeys.errorTitleKey),
        message = DisplayText.factory.resource(PropertyKeys.errorMessageKey),
        confirmButton = ActionButtonModel(
            type = ActionButtonModel.ActionButtonType.Tertiary,
            label = DisplayText.factory.resource(PropertyKeys.confirmLabelKey),
            action = Action.NoneAction
        )
    )

    private fun lookupClientFile(code: String) {
        screenModelScope.launch {
            // Close is emitted at the end after success or a handled MiriVexException; any other
            // exception skips Close and propagates from the coroutine.
            emitEffect(UiAction.ShowLoading())
            try {
                val result = clientFileRepository.lookupClientFile(code)
                // A null result or a file without rate plans leaves the list empty.
                voucherRates = result?.let { toClientFileRates(it) } ?: emptyList()

                // Preselects the first client-file rate, e.g. plans [A, B] emit SelectRate(A).
                if (voucherRates.isNotEmpty())
                    emitEffect(UiAction.Custom(RateEvent.SelectRate(voucherRates.first().code)))
                _state.update {
                    // Only a Standard state takes the new options or the form error. Init and
                    // LanveDor pass through unchanged.
                    if (it is RateState.Standard) {
                        // An empty result becomes an inline not-found error on the client-file
                        // field instead of a dialog.
                        if (voucherRates.isEmpty())
                            it.clientFileFormState.clientFile.setErrors(listOf(ErrorSet.clientCodeNotFoundError))
                        it.copy(rateOptions = getAllRates())
                    } else it
                }
            } catch (e: MiriVexException) {
                handleLookupError(e)
            } finally {
                // Runs on success and on any exception, so the entered code is stored even when
                // the lookup fails.
                clientFileRepository.setEnteredClientId(code)
            }
            emitEffect(UiAction.Close)
        }
    }

    private suspend fun handleLookupError(e: MiriVexException) {
        when (e) {
            is MiriVexException.Unauthorized -> {
                emitEffect(
                    UiAction.ShowDialog(
                        title = SymbolTable.unauthorizedTitle.resourceText(),
                        message = SymbolTable.unauthorizedMessage.resourceText(),
                        confirmButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = SymbolTable.unauthorizedButtonLabel.resourceText(),
                            action = Action.OpenAppScreen(LocationFix)
                        ),
                        dismissButton = ActionButtonModel(
                            type = ActionButtonModel.ActionButtonType.Tertiary,
                            label = PropertyKeys.cancelLabelKey.resourceText(),
                            action = Action.NoneAction
                        )
                    )
                )
            }
            is MiriVexException.BadRequest -> {
                val data = e.errors.outputErrors
                // Only this key maps to an inline form error, using its value as the message; any
                // other bad-request content gets the generic dialog.
                if (data.containsKey("NONEXISTENT_CLIENT_FILE")) {
                    _state.update {
                        if (it is RateState.Standard)
                            it.clientFileFormState.clientFile.setErrors(listOf(data["NONEXISTENT_CLIENT_FILE"].stringText()))
                        // The same state object is returned, so only the form field's errors
                        // change and no new state value is emitted.
                        it
                    }
                } else emitEffect(buildBaseErrorEffect())
            }
            else -> { emitEffect(buildBaseErrorEffect()) }
        }
    }

    /**
     * The guest profile half of the pair is not read here; it only causes a re-run.
     */
    private suspend fun handleRateResult(r: Pair<ClientFileState?, GuestProfile2?>) {
        val clientFileState = r.first
        val clientFile = if (clientFileState != null) {
            try {
                // An entered id wins; otherwise a non-empty guest profile id is used and an empty
                // one becomes null, e.g. entered null with profile id "" passes null to the
                // lookup.
                val code = clientFileState.enteredClientId ?: (if (!clientFileState.guestProfileClientId.isNullOrEmpty()) clientFileState.guestProfileClientId else null)
                clientFileRepository.lookupClientFile(code)
            } catch (e: Exception) {
                emitEffect(buildBaseErrorEffect())
                null
            }
        } else null

        // All three lists are rebuilt on every emission, which overwrites earlier changes made by
        // lookupClientFile or launchRemoveClientFile.
        standardRates = loadStandardRates()
        voucherRates = toClientFileRates(clientFile) ?: emptyList()
        clientFileRates = toVoucherRates(benefitCodeRepository.getVoucher()) ?: emptyList()

        // LanveDor needs smbParticipant to be exactly true (null counts as false) and
        // firebase enabled. A missing travelType defaults to Business.
        if (clientFile != null && clientFile.smbParticipant == true && firebase.isSmbActive())
            // The whole state is replaced, so a new Standard state starts with a fresh
            // ClientFileFormState and earlier form errors are dropped.
            _state.update { RateState.LanveDor(
                travelType = getTravelType() ?: TravelType.Business,
                companyName = clientFile.name.stringText(),
                rateOptions = getAllRates()
            )}
        else _state.update { RateState.Standard(getAllRates(), ClientFileFormState()) }
    }

    /**
     * Runs from the confirm button of the dialog built in showRateOptions.
     */
    private fun launchRemoveClientFile() {
        screenModelScope.launch {
            clientFileRepository.setLoading(false)
            // Clears only the client-file list; standard and voucher options stay.
            voucherRates = emptyList()
            _state.update {
                if (it is RateState.Standard) it.copy(rateOptions = getAllRates()) else it
            }
            emitEffect(UiAction.Custom(RateEvent.ClearClientFile))
        }
    }

    /**
     * Only shows the dialog; nothing is removed unless its confirm action runs.
     */
    private suspend fun showRateOptions() {
        val dialogAction = UiAction.ShowDialog(
            title = DisplayText.factory.resource(SymbolTable.i18nRatePlan),
            message = DisplayText.factory.resource(SymbolTable.rateConfirmMessage),
            confirmButton = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.Tertiary,
                label = DisplayText.factory.resource(PropertyKeys.clearClientFileLabelKey),
                action = Action.RunBlock { launchRemoveClientFile() }
            ),
            dismissButton = ActionButtonModel(
                type = ActionButtonModel.ActionButtonType.Tertiary,
                label = DisplayText.factory.resource(PropertyKeys.cancelLabelKey),
                action = Action.NoneAction
            )
        )
        emitEffect(dialogAction)
    }

    /**
     * Plans that RatePlanClassifier marks as SRD show their secondary name, all others their
     * primary name; none is marked extra.
     */
    private suspend fun loadStandardRates() = configsService.getStandardRatePlans().map {
        RateOption(
            code = it.code,
            name = if (RatePlanClassifier.isSrdPlan(it.code)) it.secondaryName else it.primaryName,
            isExtraRate = false
        )
    }

    /**
     * Gives null when the file or its ratePlans is null, which callers turn into an empty list;
     * each option uses the client file's name as subtitle.
     */
    private fun toClientFileRates(clientFile: ClientFile2?) = clientFile?.ratePlans?.map {
        RateOption(
            code = it.ratePlanCode,
            name = it.name,
            isExtraRate = true,
            subtitle = DisplayText.factory.string(clientFile.name)
        )
    }

    /**
     * Null codes or names become empty strings and no subtitle is set; a null voucher or plan list
     * gives null.
     */
    private fun toVoucherRates(voucher: BenefitCodeDto?) = voucher?.ratePlans?.map {
        RateOption(
            code = it.ratePlanCode ?: "",
            name = it.name ?: "",
            isExtraRate = true
        )
    }
}
