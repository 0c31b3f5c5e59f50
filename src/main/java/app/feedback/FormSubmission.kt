package app.feedback

import org.json.JSONObject

internal class FormSubmission(
    private val appId: String? = null,
    private val formVersion: Int? = null,
    private val data: JSONObject? = null,
    private val metadata: JSONObject? = null,
    private val complete: Boolean? = null,
    private val context: JSONObject? = null,
) {

    /**
     * Convert the FormSubmission to a JSON object.
     *
     * @return the JSON object generated from the FormSubmission object
     */
    @Suppress("TooGenericExceptionThrown")
    fun toJson(): JSONObject {
        // A null property is left out of the output, since org.json's put with a null value
        // removes the key rather than writing JSON null.
        val json = JSONObject()
        json.put("app_id", appId)
        json.put("form_version", formVersion)
        json.put("data", data)
        json.put("metadata", metadata)
        json.put("complete", complete)
        json.put("context", context)
        return json
    }
}
