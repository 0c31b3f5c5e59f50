/*
 * Drives a hotel's favorite toggle on one screen by keeping the signed-in guest profile and
 * turning add and remove requests into dialog, loading and snackbar events. A collector started at
 * construction watches the profile flow and stores each value as the current snapshot. It sets the
 * observable boolean to whether that profile lists this hotel. handleAction reads the snapshot to
 * decide between asking for sign-in and calling the profile service. An add requested while signed
 * out is remembered and re-run by the collector once a profile arrives.
 */
package favorites

import actions.Action
import app.feature.feedback.MessageIcon
import app.guestprofile.GuestProfileFlowService
import app.guestprofile2.GuestProfile2
import app.keys.PropertyKeys
import app.screenmodel.screenModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.actionbutton.ActionButtonModel
import ui.actionbutton.ActionButtonModel.ActionButtonType
import displaytext.resourceText

/**
 * Each instance is bound to one hotelCode, and every add or remove it sends to the service targets
 * that code.
 */
internal class FavoritesScreenModel(
    val hotelCode: String,
    private val guestProfileService: GuestProfileFlowService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : FavoriteStore {

    /**
     * Holds the latest profile from the flow, where null means no signed-in guest; handleAction's
     * add branch reads it.
     */
    private var favoritesSnapshot: GuestProfile2? = null

    // Action requested while no guest profile was available; re-run once one arrives.
    private var pendingAction: FavoriteAction2? = null

    /**
     * With replay 0, subscribers that join later never see earlier events, and an event emitted
     * while nobody collects is lost. The one-slot buffer lets a single emit return without waiting
     * for a slow collector.
     */
    private val _favorites = MutableSharedFlow<DialogAction>(replay = 0, extraBufferCapacity = 1)
    override fun observeFavorites() = _favorites.asSharedFlow()

    /**
     * Despite its name, the collector sets this to whether the profile's favoriteHotels contains
     * hotelCode. A successful add sets it to true, and a successful remove sets it to false.
     */
    private val _isLoading = MutableStateFlow(false)
    override fun observeLoading() = _isLoading.asStateFlow()

    init {
        this.screenModelScope.launch(dispatcher) {
            // collectLatest cancels the block still running for an older profile when a newer one
            // arrives, so a replayed add can be cut off at a suspending emit.
            guestProfileService.profileFlow().collectLatest {
                // The snapshot is stored before the replay below, so the replayed handleAction
                // sees a non-null profile and does not ask for sign-in again.
                favoritesSnapshot = it
                if (favoritesSnapshot == null) {
                    _isLoading.update { false }
                } else {
                    val hotelCodes = it?.favoriteHotels.orEmpty()
                    // For example, if favoriteHotels is ["A", "B"], hotelCode "B" gives true and
                    // "C" gives false. A profile with null favoriteHotels gives false.
                    _isLoading.update { hotelCodes.contains(hotelCode) }

                    if (pendingAction == FavoriteAction2.AddFavorite) {
                        handleAction(FavoriteAction.AddFavorite)
                    }
                    // Clearing here means a queued add runs for the first profile only, not for
                    // later profile updates.
                    pendingAction = null
                }
            }
        }
    }

    override suspend fun handleAction(action: FavoriteAction) {
        when (action) {
            is FavoriteAction.AddFavorite -> {
                // With no profile, the add is queued and a sign-in prompt is shown, and the
                // collector replays it when a profile arrives.
                if (favoritesSnapshot == null) {
                    pendingAction = FavoriteAction2.AddFavorite
                    _favorites.emit(DialogAction.ShowSignIn)
                } else {
                    pendingAction = null
                    _favorites.emit(DialogAction.ShowLoading)
                    // The service call runs in its own coroutine, so handleAction returns right
                    // after ShowLoading instead of waiting on the network.
                    this.screenModelScope.launch {
                        runCatching { guestProfileService.getHotelInfo(hotelCode) }
                            .onSuccess {
                                _isLoading.update { true }
                                _favorites.emit(
                                    DialogAction.ShowSnackbar(
                                        message = resourceText(
                                            Res.string.favorites_added_hotel_message
                                        ),
                                        icon = MessageIcon.Success
                                    )
                                )
                            }
                            .onFailure {
                                _favorites.emit(
                                    DialogAction.ShowSnackbar(
                                        message = resourceText(
                                            Res.string.favorites_update_failure_message
                                        ),
                                        icon = MessageIcon.Error
                                    )
                                )
                            }
                    }
                }
            }

            is FavoriteAction.RemoveFavorite -> {
                // The confirm button calls handleAction again with showConfirmation false, which
                // takes the direct removal path below. The dismiss button only hides the dialog.
                if (action.showConfirmation) {
                    _favorites.emit(
                        DialogAction.ShowConfirmationDialog(
                            title = resourceText(Res.string.favorites_dialog_title),
                            message = resourceText(Res.string.favorites_dialog_message),
                            confirmButtonModel = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.confirmRemoveKey),
                                action = Action.RunBlock {
                                    // Launched in screenModelScope so the suspending emit and
                                    // handleAction can run from the button's block. The dialog is
                                    // hidden before removal starts.
                                    this.screenModelScope
                                        .launch {
                                            _favorites.emit(DialogAction.HideConfirmationDialog)
                                            handleAction(FavoriteAction.RemoveFavorite(false))
                                        }
                                }
                            ),
                            dismissButtonModel = ActionButtonModel(
                                type = ActionButtonType.Tertiary,
                                label = resourceText(PropertyKeys.cancelRemoveKey),
                                action = Action.RunBlock {
                                    this.screenModelScope
                                        .launch {
                                            _favorites.emit(DialogAction.HideConfirmationDialog)
                                        }
                                }
                            )
                        )
                    )
                } else {
                    // Unlike add, this path does not check the snapshot before showing loading and
                    // calling the service.
                    _favorites.emit(DialogAction.ShowLoading)
                    this.screenModelScope.launch {
                        runCatching { guestProfileService.setPreferredHotel(hotelCode) }
                            .onSuccess {
                                // The flag is cleared only on success, so after a failure it keeps
                                // its old value while the error snackbar is shown.
                                _isLoading.update { false }
                                _favorites.emit(
                                    DialogAction.ShowSnackbar(
                                        message = resourceText(
                                            Res.string.favorites_removed_hotel_message
                                        ),
                                        icon = MessageIcon.Success
                                    )
                                )
                            }
                            .onFailure {
                                _favorites.emit(
                                    DialogAction.ShowSnackbar(
                                        message = resourceText(
                                            Res.string.favorites_remove_failure_message
                                        ),
                                        icon = MessageIcon.Error
                                    )
                                )
                            }
                    }
                }
            }
        }
    }
}
