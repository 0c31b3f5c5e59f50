/*
 * Screen-model contract: exposes the form, submits it, and reads any current alert.
 */
package chi.mobile.feature.account.setup

import cafe.adriel.voyager.core.model.ScreenModel
import contactdetails.ContactDetailsViewModel

interface SetupOnlineAccountScreenModel : ScreenModel {
    fun getFormState(): ContactDetailsViewModel

    fun submit()

    fun getAlert(): AlertModel?
}
