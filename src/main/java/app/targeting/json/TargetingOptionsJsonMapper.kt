/*
 * Converts a targeting options model to and from JSON, nesting the rule under an "options" object
 * beside an id and an optional last-modified string.
 */
package app.targeting.json

import com.lorrovia.sdk.ubform.eventengine.TargetingOptionsModel
import org.json.JSONObject
import rules.RuleJsonMapper

internal object TargetingOptionsJsonMapper : JsonMapper<TargetingOptionsModel> {

    override fun fromJson(jsonObject: JSONObject): TargetingOptionsModel {
        val options = jsonObject.getJSONObject("options")
        val rule = RuleJsonMapper.fromJson(options.getJSONObject("rule"))
        val id = jsonObject.getString("id")
        // If the key is absent, the field becomes null instead of getString throwing a
        // JSONException.
        val lastModifiedAt = if (jsonObject.has("last_modified_at"))
            jsonObject.getString("last_modified_at")
        else null
        return TargetingOptionsModel(rule, id, lastModifiedAt)
    }

    fun toJson(targetingOptionsModel: TargetingOptionsModel): JSONObject {
        val options = JSONObject().apply {
            put("rule", RuleJsonMapper.toJson(targetingOptionsModel.d()))
        }
        return JSONObject().apply {
            put("options", options)
            put("id", targetingOptionsModel.b())
            // The key is written only when this value is non-null, so fromJson reads an absent key
            // back as null.
            targetingOptionsModel.c()?.let { put("last_modified_at", it) }
        }
    }
}
