/*
 * Holds the direct-pay form's inputs. The offered options stay fixed, while the chosen option and
 * billing code are Compose state, so DirectPayForm recomposes when they change.
 */
package payment.checkout.forms

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.drabenix.androiddata.service.webapi.model.DirectPayChargeOption

class DirectPayState(
    val options: List<DirectPayChargeOption>,
    selectedOption: DirectPayChargeOption,
    billingCode: String?
) {
    var selectedOption by mutableStateOf(selectedOption)
    var billingCode by mutableStateOf(billingCode)
}
