package app.telemetry

import com.google.gson.annotations.SerializedName

@Suppress("SpellCheckingInspection")
internal class NetworkStatusReport constructor (
    @SerializedName("mobileSdkRetries")
    var mobileSdkRetries: Int,
    @SerializedName("androidPriority")
    private val androidPriority: String,
    @SerializedName("initMethod")
    private var initMethod: String,
    @SerializedName("wasBackgrounded")
    private var wasBackgrounded: Boolean,
    @SerializedName("networkDisrupted")
    private var networkDisrupted: Boolean
    ) {

    constructor(androidPriority: String) : this(0, androidPriority, "", false, false)

    @SerializedName("downstreamMbSpeed")
    var downstreamMbSpeed: Int? = null
    @SerializedName("upstreamMbSpeed")
    var upstreamMbSpeed: Int? = null
    @SerializedName("signalStrength")
    var signalStrength: Int? = null
    @SerializedName("interrogationStatus")
    var interrogationStatus: String? = "expirationOfToken"

    fun setInitMethodToGetInstance() {
        initMethod = "getInstance"
    }

    fun markNetworkDisrupted() {
        networkDisrupted = true
    }

    fun markWasBackgrounded() {
        wasBackgrounded = true
    }

}
