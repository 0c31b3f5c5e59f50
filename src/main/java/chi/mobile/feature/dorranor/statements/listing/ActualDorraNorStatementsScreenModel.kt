/*
 * Builds the statement list from the current guest profile's matched loyalty account and reports
 * fetch failures as dialog actions. Each profile emission triggers a fetch whose rows become the
 * list items. Service errors instead push a UiAction into a shared flow exposed as statements and
 * yield an empty list. The list is exposed as a StateFlow in the screen model's scope.
 */
package chi.mobile.feature.dorranor.statements.listing

import ui.actionbutton.ActionButtonModel
import actions.Action
import chi.mobile.service.base.exception.ServiceException
import chi.mobile.service.dorranor.exception.LoyaltyHistoryNotFoundException
import kotlinx.datetime.LocalDate as LocalDate2
import app.datetime2.today as currentDate
import displaytext.resourceText
import app.guestprofile.GuestProfileFlowService
import app.keys.PropertyKeys
import kotlinx.coroutines.flow.*
import app.loyalty3.GardaTroJavaService
import app.screenmodel.screenModelScope
import statements.StatementItem
import dorranor.di.StatementsNavEntries
import ui.action.UiAction
import ui.action.showDialog

internal class ActualDorraNorStatementsScreenModel(
    private val guestProfileService: GuestProfileFlowService,
    private val dorraNorService: GardaTroJavaService,
) : DorraNorStatementsScreenModel {

    /**
     * Replay is zero and one extra slot is buffered, so an action emitted with no collector is
     * lost, while a single pending action for a slow collector does not suspend the emitter.
     */
    private val _state = MutableSharedFlow<UiAction>(extraBufferCapacity = 1)

    override val statements: Flow<UiAction> = _state.asSharedFlow()

    /**
     * The list starts empty, and the mapping keeps running for five seconds after the last
     * subscriber leaves, so a brief resubscription reuses it rather than refetching.
     */
    @Suppress("TooGenericExceptionCaught")
    override val listItems: StateFlow<List<StatementItem>> =
        guestProfileService.profileFlow()
            .map { guestProfile ->
                if (guestProfile == null) {
                    // A null profile means no account to query, so the list is empty and no dialog
                    // is raised.
                    emptyList()
                } else {
                    try {
                        val loyaltyAccount = guestProfile.matchedLoyaltyAccount
                        dorraNorService.fetchActivities(
                            loyaltyAccount.loyaltyProgramId,
                            loyaltyAccount.loyaltyAccountNumber,
                        ).map { StatementItem.StatementRow(it.startDate, it.endDate) }
                            .run {
                                // An empty fetch result stays empty with no header; with three
                                // rows, the result is either the header plus rows two and three,
                                // or the header plus all three.
                                if (isNotEmpty()) {
                                    // When today is on or before the first row's end date, the
                                    // header replaces the first row; otherwise it is prepended to
                                    // every row.
                                    if (LocalDate2.currentDate() <= first().endDate) listOf(StatementItem.StatementHeader) + drop(1)
                                    else listOf(StatementItem.StatementHeader) + this
                                } else this
                            }
                    } catch (ex: ServiceException) {
                        // The dialog is emitted before returning, so collectors of statements see
                        // the error even though the list just becomes empty.
                        emitAction(
                            if (ex is LoyaltyHistoryNotFoundException) {
                                // A missing history gets a specific dialog whose confirm button
                                // runs a back action.
                                UiAction.ShowDialog.showDialog(
                                    title = StatementsNavEntries.StatementHistoryUnavailable.resourceText(),
                                    message = StatementsNavEntries.StatementHistoryUnavailableHasNoHistory.resourceText(),
                                    confirmButton = ActionButtonModel(
                                        type = ActionButtonModel.ActionButtonType.Default,
                                        label = PropertyKeys.confirmButtonKey.resourceText(),
                                        action = Action.BackAction,
                                    ),
                                )
                            } else {
                                // Any other ServiceException falls back to the default dialog
                                // arguments.
                                UiAction.ShowDialog.showDialog()
                            },
                        )
                        emptyList()
                    }
                }
            }.stateIn(
                scope = screenModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = emptyList(),
            )

    /**
     * Suspends only when the one-slot buffer is full and a collector has not yet taken the earlier
     * action.
     */
    private suspend fun emitAction(action: UiAction) {
        _state.emit(action)
    }

    override fun onDispose() {
        super.onDispose()
    }
}
