package app.telemetry

import com.google.gson.annotations.SerializedName

/**
 * value is typed Any, so Gson gives back the raw JSON type, with numbers as Double.
 */
internal data class RemoteConfigItem(

    @SerializedName("name")
    var name: String,

    @SerializedName("value")
    var value: Any,
)
