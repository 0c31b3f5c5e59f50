/*
 * Reads hotel, reservation, discount and rapid-book extras from the launching intent, then watches
 * a view model's checkout state while the screen is started. A loading state shows a message. A
 * loaded state hands the context ID, reservation, hotel ID and discount to CheckoutActivity and
 * closes this screen. An error state returns the cause and error map to the caller as a result and
 * closes. The view model is created lazily from the checkout criteria extra, so the required
 * extras are read before the first state is collected.
 */
package com.drabenix.android.feature.checkout.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.base.ui.SignInActivity
import booking.BookingConfiguration
import app.checkout.viewmodel.CheckoutViewState
import app.checkout.viewmodel.CreateCheckoutViewModel
import chi.feature.checkout.ui.CheckoutActivity
import com.drabenix.android.model.Reservation
import app.resid.IntentExtras
import app.resid.LayoutIds
import app.resid.StringResources
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateCheckoutActivity : SignInActivity() {

    private lateinit var hotelId: String
    private lateinit var reservation: Reservation
    private var promotionDiscount = 0
    private var rapidBookCheckout = false

    private val viewModel: CreateCheckoutViewModel by viewModel {
        // The view model and its criteria parameter are resolved on first access, which happens
        // inside the collector started in onCreate.
        parametersOf(intent.getParcelableExtra<Parcelable>("checkout_criteria"))
    }

    private fun finishWithError(cause: Throwable, errors: Map<String, String>) {
        val extras = Bundle().apply {
            putSerializable("exception", cause)
            putSerializable("errors", HashMap(errors)) // copied into a HashMap, which is Serializable
        }
        val intent = Intent().putExtras(extras)
        setResult(99, intent)

        finish()
    }

    private fun launchCheckout(contextId: String) {
        val extras = Bundle().apply {
            putString(IntentExtras.CONTEXT_ID, contextId)
            putParcelable(IntentExtras.RESERVATION, reservation)

            // A zero discount leaves this key out of the bundle, though BookingConfiguration still
            // carries the value.
            if (promotionDiscount != 0) {
                putInt("promotion_discount", promotionDiscount)
            }
        }
        val intent = Intent(this, CheckoutActivity::class.java)
            .putExtra("bookingConfiguration", BookingConfiguration(contextId, reservation, promotionDiscount))
            .apply {
                // The apply block runs before putExtras(extras) is evaluated, so the hotel ID
                // still lands in the intent.
                extras.putString(IntentExtras.HOTEL_ID, hotelId)
            }.putExtras(extras)

        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_create_checkout)

        // Both extras are mandatory; a missing one throws from onCreate before any collection
        // starts.
        hotelId = (intent.getStringExtra("hotel_code") ?: throw IllegalArgumentException("Required value was null."))
        reservation = (intent.getParcelableExtra("reservation")
            ?: throw IllegalArgumentException("Required value was null."))
        promotionDiscount = intent.getIntExtra("promotion_discount", 0)
        rapidBookCheckout = intent.getBooleanExtra("rapidbook_checkout", false)

        lifecycleScope.launch {
            // Collection is cancelled below STARTED and begins again when the screen is started
            // again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { viewState ->
                    when (viewState) {
                        is CheckoutViewState.Loading -> showLoadingMessage(getString(StringResources.loading))
                        is CheckoutViewState.CheckoutLoaded -> {
                            dismissLoading()
                            launchCheckout(viewState.contextId)
                        }

                        is CheckoutViewState.CheckoutError -> {
                            dismissLoading()
                            finishWithError(viewState.cause, viewState.errors)
                        }
                    }
                }
            }
        }
    }

    companion object
}
