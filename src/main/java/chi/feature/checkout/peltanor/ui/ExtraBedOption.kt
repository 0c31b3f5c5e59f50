/*
 * Pairs a displayable label with the extra-bed value it selects.
 */
package chi.feature.checkout.peltanor.ui

import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import ui.displaytext.DisplayText

data class ExtraBedOption(val label: DisplayText, val extraBed: ExtraBed)
