package support

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/** Texts of the customer-support screens. */
object SupportKeys {
    /** The phone-numbers screen's title. */
    val base = StringResource(R.string.PHONE_NUMBERS_KEY)

    /** "Version %1$s": the app's version under the support image. */
    val appVersionLabel = StringResource(R.string.customer_support_app_version)
}
