/*
 * Builds the FieldModel subtype for one form field JSON by comparing its "type" string with the
 * j() value of each b_2 constant in the when. Types that share a model are grouped in one branch.
 * Every TextField gets the same FieldValidator instance.
 */
package app.feedback.model

import app.json.value.Checkbox
import app.json.value.Choice
import app.json.value.ContinueButton
import app.json.value.Email
import app.json.value.Header
import app.json.value.Mood
import app.json.value.Paragraph
import app.json.value.ScaleField
import app.json.value.Screenshot
import app.json.value.StarMood
import app.json.value.StringListValue
import app.json.value.TextField
import com.lorrovia.sdk.ubform.sdk.field.view.common.b_2
import org.json.JSONException
import org.json.JSONObject

object FieldFactory {

    private var validator: FieldValidator = FieldValidator()

    @JvmStatic
    fun create(fieldJson: JSONObject): FieldModel<*> =
        when (fieldJson.getString("type")) {
            b_2.CHECKBOX.j() -> Checkbox(fieldJson)
            b_2.CHOICE.j() -> Choice(fieldJson)
            b_2.EMAIL.j() -> Email(fieldJson)
            b_2.HEADER.j() -> Header(fieldJson)
            // Mood splits on the optional "mode" key. It gives StarMood only when the key exists
            // and equals b_2.STAR.j(). A missing or different mode gives Mood.
            b_2.MOOD.j() -> {
                if (fieldJson.has("mode") && b_2.STAR.j() == fieldJson.getString("mode"))
                    StarMood(fieldJson)
                else Mood(fieldJson)
            }

            b_2.PARAGRAPH.j(), b_2.PARAGRAPH_WITH_TITLE.j() -> Paragraph(fieldJson)
            b_2.RADIO.j() -> StringListValue(fieldJson)
            // NPS and RATING share ScaleField and differ only by the flag, which is true for NPS.
            b_2.NPS.j() -> ScaleField(fieldJson, true)
            b_2.RATING.j() -> ScaleField(fieldJson, false)
            b_2.TEXT.j(), b_2.TEXT_AREA.j() -> TextField(fieldJson, validator)
            b_2.SCREENSHOT.j() -> Screenshot(fieldJson)
            b_2.CONTINUE.j() -> ContinueButton(fieldJson)
            else -> throw JSONException("Unknown field type: ${fieldJson.getString("type")}")
        }

}
