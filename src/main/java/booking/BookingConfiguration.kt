package booking

import android.os.Parcelable
import com.drabenix.android.model.Reservation
import kotlinx.parcelize.Parcelize

/**
 * What the checkout screen starts from once a checkout was created: its context id, the
 * reservation being booked and the promotion discount (0 for none).
 */
@Parcelize
data class BookingConfiguration(
    val contextId: String,
    val reservation: Reservation,
    val promotionDiscount: Int = 0,
) : Parcelable
