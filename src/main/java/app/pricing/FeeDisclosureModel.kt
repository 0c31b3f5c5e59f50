package app.pricing

import app.resid.StringResources
import app.richtext.createTextElement
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import ui.displaytext.DisplayText

/**
 * Model for the Pricing/Fee Disclosure Messaging
 */
data class FeeDisclosureModel internal constructor(
  val label: DisplayText,
) {

  /**
   * The factory that should be used to create instances of [FeeDisclosureModel]
   */
  companion object Factory {
    /**
     * Returns null when there are no applicable fees, so no disclosure is shown. isIncluded only
     * chooses between the included and not-included messages.
     */
    fun create(applicableFees: List<AbstractCharge>, isIncluded: Boolean): FeeDisclosureModel? {
      if (applicableFees.isNotEmpty())
        return FeeDisclosureModel(
          DisplayText.createTextElement(
            if (isIncluded) StringResources.fees_included_disclosure else StringResources.fees_not_included_disclosure
          )
        )
      else
        return null
    }
  }

}
