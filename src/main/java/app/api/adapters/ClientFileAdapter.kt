package app.api.adapters

import app.clientfile2.GetClientFileResponseQuery
import java.io.IOException
import qx.a_2
import qx.b_2
import qx.k_2
import ux.g_2

internal object ClientFileAdapter : a_2<GetClientFileResponseQuery.LookupClientFile> {
    /**
     * o1 returns an index into this list, so branches 0 to 12 follow this exact order; adding or
     * moving a name means renumbering them.
     */
    private val CLIENT_FILE_FIELDS = listOf("name", "code", "email", "phone", "clientFileType", "address", "originatingClientFileType", "isAllowedToUseVirtualCreditCard", "guaranteeWithAccount", "directBillParticipant", "directBillChargeOptions", "ratePlans", "smbParticipant")

    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: k_2): GetClientFileResponseQuery.LookupClientFile {
        var name: String? = null
        var code: String? = null
        var email: String? = null
        var phone: String? = null
        var clientFileType: String? = null
        var address: GetClientFileResponseQuery.Address2? = null
        var originatingClientFileType: String? = null
        var isAllowedToUseVirtualCreditCard: Boolean? = null
        var guaranteeWithAccount: Boolean? = null
        var directBillParticipant: Boolean? = null
        var directBillChargeOptions: List<GetClientFileResponseQuery.DirectBillChargeOption>? = null
        var ratePlans: List<GetClientFileResponseQuery.RatePlan2>? = null
        var smbParticipant: Boolean? = null

        // Reading ends at the first index outside 0 to 12; fields never seen stay null.
        while (true) {
            when (reader.o1(CLIENT_FILE_FIELDS)) {
                0 -> name = b_2.a.a(reader, customScalarAdapters)
                1 -> code = b_2.a.a(reader, customScalarAdapters)
                2 -> email = b_2.a.a(reader, customScalarAdapters)
                3 -> phone = b_2.a.a(reader, customScalarAdapters)
                4 -> clientFileType = b_2.a.a(reader, customScalarAdapters)
                // address is read through AddressAdapter and is not checked after the loop, so it
                // may stay null.
                5 -> address = b_2.b(b_2.d(AddressAdapter, false, 1, null)).a(reader, customScalarAdapters)
                6 -> originatingClientFileType = b_2.a.a(reader, customScalarAdapters)
                7 -> isAllowedToUseVirtualCreditCard = b_2.f.a(reader, customScalarAdapters)
                8 -> guaranteeWithAccount = b_2.f.a(reader, customScalarAdapters)
                9 -> directBillParticipant = b_2.f.a(reader, customScalarAdapters)
                // Each element of the list is read with ChargeOptionAdapter.
                10 -> directBillChargeOptions = b_2.a(b_2.d(ChargeOptionAdapter, false, 1, null)).a(reader, customScalarAdapters)
                // ratePlans is read with an extra b_2.b wrapper around the list of RatePlanAdapter
                // items and is not checked after the loop.
                11 -> ratePlans = b_2.b(b_2.a(b_2.d(RatePlanAdapter, false, 1, null))).a(reader, customScalarAdapters)
                // smbParticipant is read with b_2.l, unlike the other Booleans, and is not checked
                // after the loop.
                12 -> smbParticipant = b_2.l.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Ten fields are required here; address, ratePlans and smbParticipant are left out, so
        // they reach LookupClientFile as null when absent.
        name ?: qx.f_2.a(reader, "name")
        code ?: qx.f_2.a(reader, "code")
        email ?: qx.f_2.a(reader, "email")
        phone ?: qx.f_2.a(reader, "phone")
        clientFileType ?: qx.f_2.a(reader, "clientFileType")
        originatingClientFileType ?: qx.f_2.a(reader, "originatingClientFileType")
        isAllowedToUseVirtualCreditCard ?: qx.f_2.a(reader, "isAllowedToUseVirtualCreditCard")
        guaranteeWithAccount ?: qx.f_2.a(reader, "guaranteeWithAccount")
        directBillParticipant ?: qx.f_2.a(reader, "directBillParticipant")
        directBillChargeOptions ?: qx.f_2.a(reader, "directBillChargeOptions")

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
    override fun b(writer: g_2, customScalarAdapters: k_2, value: GetClientFileResponseQuery.LookupClientFile) {
        // Writes all thirteen fields in list order, reusing the same adapters as the read so
        // output reads back through a.
        writer.A0("name")
        b_2.a.b(writer, customScalarAdapters, value.name)

        writer.A0("code")
        b_2.a.b(writer, customScalarAdapters, value.code)

        writer.A0("email")
        b_2.a.b(writer, customScalarAdapters, value.email)

        writer.A0("phone")
        b_2.a.b(writer, customScalarAdapters, value.phone)

        writer.A0("clientFileType")
        b_2.a.b(writer, customScalarAdapters, value.clientFileType)

        writer.A0("address")
        b_2.b(b_2.d(AddressAdapter, false, 1, null)).b(writer, customScalarAdapters, value.address)

        writer.A0("originatingClientFileType")
        b_2.a.b(writer, customScalarAdapters, value.originatingClientFileType)

        writer.A0("isAllowedToUseVirtualCreditCard")
        b_2.f.b(writer, customScalarAdapters, value.isAllowedToUseVirtualCreditCard)

        writer.A0("guaranteeWithAccount")
        b_2.f.b(writer, customScalarAdapters, value.guaranteeWithAccount)

        writer.A0("directBillParticipant")
        b_2.f.b(writer, customScalarAdapters, value.directBillParticipant)

        writer.A0("directBillChargeOptions")
        // The adapter chains for directBillChargeOptions and ratePlans must match those in a.
        b_2.a(b_2.d(ChargeOptionAdapter, false, 1, null)).b(writer, customScalarAdapters, value.directBillChargeOptions)

        writer.A0("ratePlans")
        b_2.b(b_2.a(b_2.d(RatePlanAdapter, false, 1, null))).b(writer, customScalarAdapters, value.ratePlans)

        writer.A0("smbParticipant")
        b_2.l.b(writer, customScalarAdapters, value.smbParticipant)
    }
}
