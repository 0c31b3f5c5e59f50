package chi.feature.checkout.peltanor.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import chi.feature.checkout.datamanager.AbstractCheckoutDataManager
import chi.feature.checkout.peltanor.ui.PeltaNor
import chi.feature.checkout.ui.HotelDataManager
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.request.RoomCriteria
import com.drabenix.androiddata.service.webapi.model.response.CheckoutServiceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.koin.android.ext.android.get
import peltanor.vm.PeltaNorViewModel

class LegacyPeltaNorActivity : ComponentActivity() {

    /**
     * Both are resolved from the Koin scope on first access.
     */
    val viewModel: HotelDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    val firebaseUtil: FirebaseUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FirebaseUtil>()
    }

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Local data manager: nothing is sent anywhere, the chosen occupancy goes back to the
        // caller as the activity result.
        val dataManager = object : AbstractCheckoutDataManager() {
            private val roomStayDetails: RoomStayDetails =
                intent.getParcelableExtra<RoomStayDetails>("com.drabenix.android.intent.extra.ROOM_STAY_DETAILS")!!
            private val selectedRoomIndex: Int =
                intent.getIntExtra("com.drabenix.android.intent.extra.ROOM_INDEX", 0)
            private val responseFlow = MutableStateFlow<CheckoutServiceResponse?>(null)
            // A single checkout holding only the passed room, built once from the intent.
            private val checkoutFlow: Flow<Checkout> = flowOf(Checkout().apply {
                hotelId =
                    intent.getStringExtra("com.drabenix.android.intent.extra.HOTEL_ID")
                rooms = listOf(roomStayDetails)
            })
            // Emits nothing, so collectors get no payment forms at all.
            private val paymentFormsFlow: Flow<List<PaymentForm>> = emptyFlow()
            private val onlineAccountStatusFlow: Flow<OnlineAccountStatus?> = flowOf(null)
            private val submittingFlow: Flow<Boolean> = flowOf(false)
            private val expiryTimeFlow = MutableStateFlow(0L)
            private val loadingFlow: Flow<Boolean> = flowOf(false)

            override fun getCheckout(): Flow<Checkout> = checkoutFlow

            override fun isLoading(): Flow<Boolean> = loadingFlow

            override suspend fun updateRoom(roomIndex: Int, adults: Int, minors: Int, extraBed: ExtraBed, ageOfMinors: List<Int>): Result<CheckoutServiceResponse> {
                val resultIntent = Intent()
                // Returns the room index from the intent, not the roomIndex argument.
                resultIntent.putExtra(
                    "com.drabenix.android.intent.extra.ROOM_INDEX",
                    selectedRoomIndex
                )
                resultIntent.putExtra(
                    "com.drabenix.android.intent.extra.OUTPUT_ROOM_CRITERIA",
                    RoomCriteria().apply {
                        this.adults = adults
                        this.minors = minors
                        // NONE, like null, leaves no extra bed in the result.
                        this.extraBed = if (extraBed != ExtraBed.NONE) extraBed else null
                        this.ageOfMinors = ageOfMinors
                        // The room code comes from the incoming details so the caller can match
                        // the room.
                        this.roomCode = roomStayDetails.roomCode
                    })
                setResult(Activity.RESULT_OK, resultIntent)

                // Always reports OK, so the screen treats every submission as accepted.
                return Result.success(
                    CheckoutServiceResponse(status = ResponseStatus.OK)
                )
            }

            override fun isSubmitting(): Flow<Boolean> = submittingFlow

            override fun getPaymentForms(): Flow<List<PaymentForm>> = paymentFormsFlow

            override fun getOnlineAccountStatus(): Flow<OnlineAccountStatus?> = onlineAccountStatusFlow

            override fun observeExpiryTime(): StateFlow<Long> = expiryTimeFlow

            override fun observeResponse(): StateFlow<CheckoutServiceResponse?> = responseFlow

        }

        val vm = PeltaNorViewModel(
            dataManager,
            viewModel,
            firebaseUtil,
            0
        )

        setContent {
            PeltaNor(
                viewModel = vm,
                onDismiss = { _, _ ->
                    finish()
                }
            )
        }
    }
}
