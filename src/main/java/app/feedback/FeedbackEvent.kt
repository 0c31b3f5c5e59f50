/*
 * Holds one feedback event and converts it to and from JSON with keys v, type, subtype, done and
 * data; the screenshot stays outside that JSON.
 */
package app.feedback

import org.json.JSONObject

class FeedbackEvent(
    private val version: Int,
    private val type: String = "app_feedback",
    private val subtype: String = "form",
    private val done: Boolean = true,
    private val data: JSONObject,
    screenshotBase64: String? = null,
) {
    /**
     * Public read, private write; an event built by fromJson always has it null.
     */
    var screenshotBase64: String? = screenshotBase64
        private set

    companion object {
        /**
         * Each key must exist with the right type, since getInt, getString, getBoolean and
         * getJSONObject throw JSONException otherwise; constructor defaults never apply here.
         */
        fun fromJson(jsonString: String): FeedbackEvent {
            val jsonObject = JSONObject(jsonString)
            return FeedbackEvent(
                version = jsonObject.getInt("v"),
                type = jsonObject.getString("type"),
                subtype = jsonObject.getString("subtype"),
                done = jsonObject.getBoolean("done"),
                data = jsonObject.getJSONObject("data")
            )
        }
    }

    /**
     * Convert the FeedbackEvent to a JSON string.
     *
     * @return the JSON string generated from the FeedbackEvent object
     */
    @Suppress("TooGenericExceptionThrown")
    fun toJson(): String {
        val json = JSONObject()
        json.put("data", data)
        json.put("subtype", subtype)
        json.put("type", type)
        json.put("done", done)
        json.put("v", version)
        return json.toString()
    }
}
