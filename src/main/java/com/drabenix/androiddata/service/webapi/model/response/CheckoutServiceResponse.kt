/*
 * Holds a checkout result (the checkout, the accepted and alternate payment forms and an optional
 * online account status) along with the shared BaseServiceResponse fields, and moves it through an
 * Android Parcel. writeToParcel emits each field in constructor order. It writes a count before
 * each list and map, and a 0 or 1 flag before the optional status. Creator.createFromParcel
 * consumes the parcel in that same sequence, so any change to one side's order or encoding has to
 * be mirrored on the other.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.PaymentForm
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class CheckoutServiceResponse(var checkout: Checkout? = null,
                                   var acceptedPaymentCards: List<PaymentForm> = emptyList(),
                                   var alternatePaymentForms: List<PaymentForm> = emptyList(),
                                   val onlineAccountStatus: OnlineAccountStatus? = null,
                                   override val inputErrors: Map<String, String> = emptyMap(),
                                   override val outputErrors: Map<String, String> = emptyMap(),
                                   override val outputInfo: Map<String, String> = emptyMap(),
                                   override val debugContext: List<String> = emptyList(),
                                   override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutServiceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CheckoutServiceResponse> {
        // Items and entries are read as written, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CheckoutServiceResponse {
            // Reads follow writeToParcel step for step. The class loader of this class is passed
            // so the nested Checkout and PaymentForm types can be resolved.
            return CheckoutServiceResponse(
                    parcel.readParcelable<Checkout>(CheckoutServiceResponse::class.java.classLoader),
                    parcel.readInt().let { count ->
                        ArrayList<PaymentForm?>(count).also { cards ->
                            for (i in 0 until count) {
                                // Each of the count items is read as a nested parcelable. The list
                                // is typed nullable while it fills and is then cast to
                                // List<PaymentForm>.
                                cards.add(parcel.readParcelable<PaymentForm>(CheckoutServiceResponse::class.java.classLoader))
                            }
                        } as List<PaymentForm>
                    }, parcel.readInt().let { count ->
                ArrayList<PaymentForm?>(count).also { cards ->
                    for (i in 0 until count) {
                        cards.add(parcel.readParcelable<PaymentForm>(CheckoutServiceResponse::class.java.classLoader))
                    }
                } as List<PaymentForm>
            }, parcel.readInt().takeIf { exists ->
                exists != 0
            }?.let {
                        // This runs only when the presence flag was non-zero. With a flag of 0 no
                        // name string is read, which keeps every later read aligned.
                        OnlineAccountStatus.valueOf(parcel.readString()!!)
            }, parcel.readInt().let { count ->
                LinkedHashMap<String?, String?>(count).also { map ->
                    for (i in 0 until count) {
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>
            }, parcel.readInt().let { count ->
                LinkedHashMap<String?, String?>(count).also { map ->
                    for (i in 0 until count) {
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>
            }, parcel.readInt().let { count ->
                LinkedHashMap<String?, String?>(count).also { map ->
                    for (i in 0 until count) {
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>
            }, parcel.createStringArrayList()!!, ResponseStatus.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CheckoutServiceResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records a null checkout itself, and readParcelable gives null back for
        // it.
        dest.writeParcelable(checkout, flags)
        // Each list goes as a count followed by that many parcelables; for example, three cards
        // write 3 and then three nested parcelables.
        dest.writeInt(acceptedPaymentCards.size)
        acceptedPaymentCards.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(alternatePaymentForms.size)
        alternatePaymentForms.forEach {
            dest.writeParcelable(it, flags)
        }
        // This is a presence flag: 1 when a status is set, 0 when it is null. A null status writes
        // only this 0 and no name.
        dest.writeInt(onlineAccountStatus?.let { return@let 1 } ?: 0)
        onlineAccountStatus?.let { dest.writeString(onlineAccountStatus.name) }
        // Each map is its entry count followed by key then value strings, read back into a
        // LinkedHashMap in this order.
        dest.writeInt(inputErrors.size)
        inputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeStringList(debugContext)
        // The status goes by name, and valueOf on the reading side throws if that name is not a
        // ResponseStatus constant.
        dest.writeString(status.name)
    }
}
