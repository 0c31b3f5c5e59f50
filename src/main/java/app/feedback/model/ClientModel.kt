/*
 * Keeps a client behaviour JSON object, filled from CLIENT_BEHAVIOR events on EventBus, that can
 * travel as a Parcelable. The constructor string is parsed once into payload. register subscribes,
 * onEvent merges events into payload, and unregister unsubscribes and copies payload back to
 * jsonString. equals, hashCode, toString and writeToParcel read jsonString, so changes from events
 * reach them only after unregister.
 */
package app.feedback.model

import android.os.Parcel
import android.os.Parcelable
import app.eventbus.BusEvent
import app.eventbus.BusSubscriber
import app.eventbus.EventBus
import org.json.JSONObject

class ClientModel constructor(
    private var jsonString: String = "{}"
) : BusSubscriber, Parcelable {

    private val payload: JSONObject = JSONObject(jsonString)

    private val clientName: String = "client"
    private val behaviourKey: String = "behaviour"

    /**
     * Shallow merge: each top-level key of srcJson overwrites that key in destJson, and nested
     * objects are not merged any deeper.
     */
    private fun mergeJson(srcJson: JSONObject, destJson: JSONObject) {
        for (key in srcJson.keys()) {
            destJson.put(key, srcJson.get(key))
        }
    }

    /**
     * Returns true only when both values are JSON objects. In that case the incoming keys go into
     * the stored object, which is put back under key. Otherwise nothing changes and the caller
     * overwrites the key.
     */
    private fun mergeField(key: String, valueFromPayload: Any, valueFromBehavior: Any): Boolean {
        if (valueFromBehavior is JSONObject && valueFromPayload is JSONObject) {
            mergeJson(valueFromPayload, valueFromBehavior)
            payload.put(key, valueFromBehavior)
            return true
        }

        return false
    }

    fun toPair(): Pair<String, JSONObject> {
        return clientName to JSONObject().put(behaviourKey, payload)
    }

    fun register() {
        EventBus.subscribe(
            event = BusEvent.CLIENT_BEHAVIOR,
            subscriber = this
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    fun unregister() {
        EventBus.unsubscribe(
            event = BusEvent.CLIENT_BEHAVIOR
        )

        this.jsonString = payload.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientModel) return false

        other as ClientModel

        if (jsonString != other.jsonString) return false

        return true
    }

    /**
     * Example: payload {"a":{"x":1}} and event {"a":{"y":2},"b":3} give {"a":{"x":1,"y":2},"b":3}.
     * With payload {"a":5}, the same event replaces a with {"y":2}. A non-null payload that is not
     * a JSONObject fails the cast.
     */
    override fun <T> onEvent(event: BusEvent, payload: T) {
        if (event == BusEvent.CLIENT_BEHAVIOR && payload != null) {
            val json = payload as JSONObject
            json.keys().forEach { key ->
                val valueFromBehavior = this.payload.opt(key)

                // Objects already stored under the key are merged with the incoming ones.
                if (valueFromBehavior != null) {
                    val valueFromPayload = json.get(key)

                    if (mergeField(
                            key = key,
                            valueFromPayload = valueFromPayload,
                            valueFromBehavior = valueFromBehavior
                        )
                    ) {
                        // Skips the overwrite below for this key only, and the loop goes on to the
                        // next key.
                        return@forEach
                    }
                }

                this.payload.put(key, json.get(key))
            }
        }
    }

    override fun hashCode(): Int {
        return jsonString.hashCode()
    }

    override fun toString(): String {
        return "ClientModel(jsonString=$jsonString)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jsonString)
    }

    class ClientModelCreator : Parcelable.Creator<ClientModel> {
        override fun createFromParcel(parcel: Parcel): ClientModel {
            val jsonString = parcel.readString()

            // A null string read from the parcel throws NullPointerException here.
            return ClientModel(jsonString!!)
        }

        override fun newArray(size: Int): Array<ClientModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClientModel> = ClientModelCreator()
    }

}
