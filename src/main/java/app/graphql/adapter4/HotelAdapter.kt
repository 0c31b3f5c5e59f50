package app.graphql.adapter4

import app.hotel.graphql.HotelImagesAdapter
import app.hotel4.FetchHotelQuery.Address2
import app.hotel4.FetchHotelQuery.BrandProduct
import app.hotel4.FetchHotelQuery.CheckInPolicy
import app.hotel4.FetchHotelQuery.CheckOutPolicy
import app.hotel4.FetchHotelQuery.ChildAge
import app.hotel4.FetchHotelQuery.Fee
import app.hotel4.FetchHotelQuery.FetchHotelSummary
import app.hotel4.FetchHotelQuery.HotelType
import app.hotel4.FetchHotelQuery.ParticipantDetails

object HotelAdapter : qx.a_2<FetchHotelSummary> {
    /**
     * Each when branch index is a position in this list: "__typename" is 0 and "childAge" is 10.
     * Adding a key means adding a branch at its index.
     */
    private val RESPONSE_KEYS = listOf("__typename","name","currencyCode","fees","checkInPolicy","checkOutPolicy","brandProduct","address","participantDetails","hotelType","childAge")
    /**
     * Reads the eleven keyed fields in one pass, then rewinds and reads the same object again for
     * the HotelImages fragment.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchHotelSummary {
        var __typename: String? = null
        var name: String? = null
        var currencyCode: String? = null
        var fees: List<Fee?>? = null
        var checkInPolicy: CheckInPolicy? = null
        var checkOutPolicy: CheckOutPolicy? = null
        var brandProduct: BrandProduct? = null
        var address: Address2? = null
        var participantDetails: ParticipantDetails? = null
        var hotelType: HotelType? = null
        var childAge: ChildAge? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                // Keys may arrive in any order. Each branch only records its value, and a repeated
                // key overwrites the earlier one.
                0 -> __typename = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> name = qx.b_2.a.a(reader, customScalarAdapters)
                2 -> currencyCode = qx.b_2.i.a(reader, customScalarAdapters)
                // fees is a nullable list of nullable Fee, each built by HotelFragmentAdapter,
                // which rewinds within every element.
                3 -> fees = qx.b_2.b(
                    qx.b_2.a(
                        qx.b_2.b(
                            qx.b_2.c(
                                HotelFragmentAdapter,
                                true
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)
                // A missing key leaves this nested object null, as for the six that follow.
                4 -> checkInPolicy = qx.b_2.b(qx.b_2.c(CheckInPolicyAdapter)).a(reader, customScalarAdapters)
                5 -> checkOutPolicy = qx.b_2.b(qx.b_2.c(CheckOutPolicyAdapter)).a(reader, customScalarAdapters)
                6 -> brandProduct = qx.b_2.b(qx.b_2.c(BrandProductAdapter)).a(reader, customScalarAdapters)
                7 -> address = qx.b_2.b(qx.b_2.c(CountryAdapter)).a(reader, customScalarAdapters)
                8 -> participantDetails = qx.b_2.b(qx.b_2.c(DirectBillParticipantAdapter)).a(reader, customScalarAdapters)
                9 -> hotelType = qx.b_2.b(qx.b_2.c(AdultOnlyAdapter)).a(reader, customScalarAdapters)
                10 -> childAge = qx.b_2.b(qx.b_2.c(AgeRequiredAdapter)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the fragment adapter reads the same object again
        reader.q()
        // The fragment result goes straight into hotelImages with no fallback.
        val fragment_HotelImages: app.hotel.graphql.HotelImages = HotelImagesAdapter.a(reader, customScalarAdapters)
        return FetchHotelSummary(
            __typename = __typename ?: qx.f_2.a(reader, "__typename"),
            name = name ?: qx.f_2.a(reader, "name"),
            currencyCode = currencyCode,
            fees = fees,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            brandProduct = brandProduct,
            address = address,
            participantDetails = participantDetails,
            hotelType = hotelType,
            childAge = childAge,
            hotelImages = fragment_HotelImages
        )
    }

    /**
     * Writes the fields in RESPONSE_KEYS order, then the HotelImages fragment fields into the same
     * object without a key.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FetchHotelSummary) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.__typename)
        writer.A0("name")
        qx.b_2.a.b(writer, customScalarAdapters, value.name)
        writer.A0("currencyCode")
        qx.b_2.i.b(writer, customScalarAdapters, value.currencyCode)
        writer.A0("fees")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(
                    qx.b_2.c(
                        HotelFragmentAdapter,
                        true
                    )
                )
            )
        ).b(writer, customScalarAdapters, value.fees)
        writer.A0("checkInPolicy")
        qx.b_2.b(qx.b_2.c(CheckInPolicyAdapter)).b(writer, customScalarAdapters, value.checkInPolicy)
        writer.A0("checkOutPolicy")
        qx.b_2.b(qx.b_2.c(CheckOutPolicyAdapter)).b(writer, customScalarAdapters, value.checkOutPolicy)
        writer.A0("brandProduct")
        qx.b_2.b(qx.b_2.c(BrandProductAdapter)).b(writer, customScalarAdapters, value.brandProduct)
        writer.A0("address")
        qx.b_2.b(qx.b_2.c(CountryAdapter)).b(writer, customScalarAdapters, value.address)
        writer.A0("participantDetails")
        qx.b_2.b(qx.b_2.c(DirectBillParticipantAdapter)).b(writer, customScalarAdapters, value.participantDetails)
        writer.A0("hotelType")
        qx.b_2.b(qx.b_2.c(AdultOnlyAdapter)).b(writer, customScalarAdapters, value.hotelType)
        writer.A0("childAge")
        qx.b_2.b(qx.b_2.c(AgeRequiredAdapter)).b(writer, customScalarAdapters, value.childAge)
        HotelImagesAdapter.b(writer, customScalarAdapters, value.hotelImages)
    }
}
