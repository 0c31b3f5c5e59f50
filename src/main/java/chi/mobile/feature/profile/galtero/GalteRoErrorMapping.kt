/*
 * Copies each message keyed "aaaNumber" onto memberNumberInput as display text; messages under any
 * other key are ignored.
 */
package chi.mobile.feature.profile.galtero

import displaytext.stringText
import app.membership.MemberNumberInput

internal fun MemberNumberInput.applyErrorsToFields(errors: Map<String, String>) {

  val byName = mapOf(
    "aaaNumber" to memberNumberInput
  )

  errors.forEach { (field, message) ->
    byName[field]?.setErrors(listOf(message.stringText()))
  }
}
