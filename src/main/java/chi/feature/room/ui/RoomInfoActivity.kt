/*
 * Shows a room's details and rates in a Compose screen and lets the user pick a rate, add or
 * remove an extra bed, or view estimated pricing. The activity returns the confirmed pending room
 * to its caller. Both view models are built from the same room configuration extra of the
 * launching intent. The rate view model turns a RoomRate into stay charges, and the room view
 * model acts on those charges. The activity stays registered on the default EventBus only between
 * onResume and onPause, so a sticky rooms-unavailable event can close the screen whenever it
 * resumes.
 */
package chi.feature.room.ui

import action.RoomInfoAction

import analytics.Analytics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog

import app.R

import base.BaseActivity

import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed

import components.RoomList

import dialog.EstimatedPricingDialog

import events.RoomsUnavailableEvent

import model.RoomRate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import roominfo.RoomInfoViewModel

import roomlist.RoomListViewModel

import screen.RoomInfoScreen

class RoomInfoActivity : BaseActivity() {

    /**
     * Koin creates this lazily on first access, which happens inside setContent, so the intent
     * extra is read only after onCreate has begun.
     */
    val roomViewModel: RoomInfoViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<Parcelable>("com.drabenix.android.intent.extra.ROOM_CONFIGURATION"))
    }
    val pricingViewModel: RoomListViewModel by viewModel {
        parametersOf(intent.getParcelableExtra<Parcelable>("com.drabenix.android.intent.extra.ROOM_CONFIGURATION"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The room list is passed in as a slot. Confirming a room puts the pending room in the
            // output extra, sets RESULT_OK and finishes.
            RoomInfoScreen(
                roomViewModel = roomViewModel,
                content = {
                    RoomList(
                        availableRooms = pricingViewModel.getRoomItems(),
                        onSelectRoomClicked = { rate -> selectRoom(rate) },
                        onPricingRequested = { rate -> showEstimatedPricing(rate) }
                    )
                },
                onBackEvent = { finish() },
                onExtraBedSelected = { roomStayCharges, extraBed, _, isMissingSelectedPricing ->
                    roomViewModel.extraBedSelected(extraBed)
                    if (isMissingSelectedPricing) {
                        // The second argument is true only when the activity was started with the
                        // select-room-rate intent action.
                        roomViewModel.onAction(
                            RoomInfoAction.SelectRoom(
                                roomStayCharges,
                                "com.drabenix.android.intent.action.SELECT_ROOM_RATE" == intent.action
                            )
                        )
                    }

                    // Fire analytics event
                    if (extraBed.amenityCode == ExtraBed.CRIB.amenityCode) {
                        // Any extra bed whose amenity code differs from the crib's is tracked as a
                        // rollaway.
                        Analytics.trackEvent("AddCrib")
                    } else {
                        Analytics.trackEvent("AddRollaway")
                    }
                },
                onExtraBedRemove = { extraBed ->
                    // Handle extra bed remove
                    roomViewModel.extraBedSelected(null)

                    // Fire analytics event
                    if (extraBed.amenityCode == ExtraBed.CRIB.amenityCode) {
                        // The selection was already cleared with null, so the bed passed in only
                        // decides the event name.
                        Analytics.trackEvent("RemoveCrib")
                    } else {
                        Analytics.trackEvent("RemoveRollaway")
                    }
                },
                onRoomConfirm = { pendingRoom ->
                    val intent = Intent()
                    intent.putExtra("com.drabenix.android.intent.extra.OUTPUT_PENDING_ROOM", pendingRoom)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
            )
        }
    }

    /**
     * The analytics event fires even when no dialog appears. The dialog appears only when both
     * lookups return non-null values.
     */
    private fun showEstimatedPricing(rate: RoomRate) {
        Analytics.trackEvent("Estimated Pricing")
        pricingViewModel.getCharges(rate)?.let { roomStayCharges ->
            roomViewModel.getEstimatedPricing(roomStayCharges)?.let { estimatedPricingModel ->
                EstimatedPricingDialog(estimatedPricingModel)
                    .show(supportFragmentManager, "EstimatedPricingDialog")
            }
        }
    }

    private fun selectRoom(rate: RoomRate) {
        Analytics.trackEvent("SelectRoomBTN")

        // No action is sent if the rate has no charges or canSelectRate rejects them.
        pricingViewModel.getCharges(rate)?.let { roomStayCharges ->
            if (roomViewModel.canSelectRate(roomStayCharges)) {
                roomViewModel.onAction(
                    RoomInfoAction.SelectRoom(
                        roomStayCharges,
                        "com.drabenix.android.intent.action.SELECT_ROOM_RATE" == intent.action,
                    )
                )
            }
        }
    }

    /**
     * As a sticky subscriber, this also receives an event posted before registration, once
     * onResume registers again.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: RoomsUnavailableEvent) {
        if (event.shouldShowAlert()) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_rooms_available_error_title))
                .setMessage(getString(R.string.no_rooms_available_error_message))
                .setPositiveButton(R.string.ok) { _, _ -> finish() }
                .show()
            // We consume the event
            event.setShouldShowAlert(false)
        } else {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard matters because registering an already registered subscriber throws in
        // EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Pending rooms are refreshed on every resume, before the room view model is bound to this
        // lifecycle.
        roomViewModel.updatePendingRooms(
            pricingViewModel.getPendingRooms(),
            getString(R.string.room_selection_room_removed_title)
        )
        roomViewModel.bindLifecycle(this)
    }

    companion object
}
