/*
 * Converts the client file record returned by the lookup into
 * GetClientFileResponseQuery.LookupClientFile and back. fromJson walks the object key by key and
 * hands nested parts to other adapters: the address to AddressAdapter, the charge option array to
 * ChargeOptionAdapter and the rate plan array to RatePlanAdapter. It then rejects the record if
 * any of ten required fields is still missing. LookupClientFileAdapter reaches this object through
 * obj().nullable(), so the braces around these fields are consumed and written by that wrapper.
 */
package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ClientFileAdapter : Adapter<GetClientFileResponseQuery.LookupClientFile> {
    /**
     * Thirteen names whose positions 0 to 12 are the branch numbers in fromJson. Inserting a name
     * in the middle shifts every later branch; for example "ratePlans" is index 11 and lands in
     * branch 11.
     */
    private val CLIENT_FILE_FIELDS = listOf("name", "code", "email", "phone", "clientFileType", "address", "originatingClientFileType", "isAllowedToUseVirtualCreditCard", "guaranteeWithAccount", "directBillParticipant", "directBillChargeOptions", "ratePlans", "smbParticipant")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetClientFileResponseQuery.LookupClientFile {
        // All locals start null, so after the loop an absent key can be told apart from a key that
        // was read.
        var name: String? = null
        var code: String? = null
        var email: String? = null
        var phone: String? = null
        var clientFileType: String? = null
        var address: GetClientFileResponseQuery.Address? = null
        var originatingClientFileType: String? = null
        var isAllowedToUseVirtualCreditCard: Boolean? = null
        var guaranteeWithAccount: Boolean? = null
        var directBillParticipant: Boolean? = null
        var directBillChargeOptions: List<GetClientFileResponseQuery.DirectBillChargeOption>? = null
        var ratePlans: List<GetClientFileResponseQuery.RatePlan>? = null
        var smbParticipant: Boolean? = null

        // Each pass reads one key. A repeated key overwrites the earlier value, and any result
        // without a branch stops the loop.
        while (true) {
            when (reader.selectName(CLIENT_FILE_FIELDS)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> clientFileType = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj() consumes the nested object's braces around AddressAdapter.fromJson.
                // nullable() turns a JSON null into a null Address instead of failing. address is
                // not among the checks below, so an absent key and a JSON null both leave it null.
                5 -> address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                6 -> originatingClientFileType = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> isAllowedToUseVirtualCreditCard = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> guaranteeWithAccount = BooleanAdapter.fromJson(reader, customScalarAdapters)
                9 -> directBillParticipant = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and passes each element through obj() and
                // ChargeOptionAdapter. There is no nullable() here, so a JSON null is not
                // accepted. An empty array gives an empty list and passes the check below.
                10 -> directBillChargeOptions = ChargeOptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // ratePlans is read with an extra nullable() wrapper around the list of RatePlanAdapter
                // items and is not checked after the loop.
                11 -> ratePlans = RatePlanAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // smbParticipant is read with NullableBooleanAdapter, unlike the other Booleans, and is not checked
                // after the loop.
                12 -> smbParticipant = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // These ten checks cover exactly the fields read with non-nullable adapters. address,
        // ratePlans and smbParticipant are the three left out, and they may reach the constructor
        // as null.
        name ?: missingField(reader, "name")
        code ?: missingField(reader, "code")
        email ?: missingField(reader, "email")
        phone ?: missingField(reader, "phone")
        clientFileType ?: missingField(reader, "clientFileType")
        originatingClientFileType ?: missingField(reader, "originatingClientFileType")
        isAllowedToUseVirtualCreditCard ?: missingField(reader, "isAllowedToUseVirtualCreditCard")
        guaranteeWithAccount ?: missingField(reader, "guaranteeWithAccount")
        directBillParticipant ?: missingField(reader, "directBillParticipant")
        // This checks only that the list was read; it does not check its size, so an empty list is
        // accepted.
        directBillChargeOptions ?: missingField(reader, "directBillChargeOptions")

        // missingField does not return, so each of the ten checked locals is non-null from here
        // on.
        return GetClientFileResponseQuery.LookupClientFile(
            name = name,
            code = code,
            email = email,
            phone = phone,
            clientFileType = clientFileType,
            address = address,
            originatingClientFileType = originatingClientFileType,
            isAllowedToUseVirtualCreditCard = isAllowedToUseVirtualCreditCard,
            guaranteeWithAccount = guaranteeWithAccount,
            directBillParticipant = directBillParticipant,
            directBillChargeOptions = directBillChargeOptions,
            ratePlans = ratePlans,
            smbParticipant = smbParticipant
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetClientFileResponseQuery.LookupClientFile) {
        // Writes all thirteen fields in list order, reusing the same adapters as the read so
        // output reads back through fromJson.
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("code")
        StringAdapter.toJson(writer, customScalarAdapters, value.code)

        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, value.email)

        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)

        writer.name("clientFileType")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientFileType)

        writer.name("address")
        // A null address is written as JSON null by nullable(). Otherwise obj() writes the braces
        // around the fields that AddressAdapter writes.
        AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)

        writer.name("originatingClientFileType")
        StringAdapter.toJson(writer, customScalarAdapters, value.originatingClientFileType)

        writer.name("isAllowedToUseVirtualCreditCard")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAllowedToUseVirtualCreditCard)

        writer.name("guaranteeWithAccount")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.guaranteeWithAccount)

        writer.name("directBillParticipant")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.directBillParticipant)

        writer.name("directBillChargeOptions")
        // The adapter chains for directBillChargeOptions and ratePlans must match those in fromJson.
        ChargeOptionAdapter.obj().list().toJson(writer, customScalarAdapters, value.directBillChargeOptions)

        writer.name("ratePlans")
        RatePlanAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.ratePlans)

        writer.name("smbParticipant")
        // A null smbParticipant is written as an explicit JSON null, so the key is always present
        // in the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.smbParticipant)
    }
}
