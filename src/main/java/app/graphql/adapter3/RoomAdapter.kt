package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Only inventoryType is required. The other nine fields stay null when the response leaves them
 * out.
 */
object RoomAdapter: a_2<RoomInfoQuery.Room2> {
    private val RESPONSE_NAMES = listOf("code", "title", "subTitle", "maxOccupancy", "extraBed", "narrativeDescription", "inventoryType", "features", "amenities", "images")

    override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.Room2 {
        var code: String? = null
        var title: String? = null
        var subTitle: String? = null
        var maxOccupancy: Int? = null
        var extraBed: Boolean? = null
        var narrativeDescription: String? = null
        var inventoryType: String? = null
        var features: RoomInfoQuery.Features? = null
        var amenities: List<RoomInfoQuery.Amenities?>? = null
        var images: List<RoomInfoQuery.Images?>? = null

        while (true) {
            // Index n selects RESPONSE_NAMES[n], so 6 is "inventoryType". A list entry with no
            // matching branch falls into else and stops the loop early.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> code = b_2.i.a(reader, customScalarAdapters)
                1 -> title = b_2.i.a(reader, customScalarAdapters)
                2 -> subTitle = b_2.i.a(reader, customScalarAdapters)
                3 -> maxOccupancy = b_2.k.a(reader, customScalarAdapters)
                4 -> extraBed = b_2.l.a(reader, customScalarAdapters)
                5 -> narrativeDescription = b_2.i.a(reader, customScalarAdapters)
                6 -> inventoryType = b_2.a.a(reader, customScalarAdapters)
                7 -> features = b_2.b(b_2.c(FeaturesAdapterType)).a(reader, customScalarAdapters)
                // Both the list and its items may be null, matching
                // List<RoomInfoQuery.Amenities?>?. The images field has the same shape.
                8 -> amenities = b_2.b(b_2.a(b_2.b(b_2.c(AmenitiesAdapterType)))).a(reader, customScalarAdapters)
                9 -> images = b_2.b(b_2.a(b_2.b(b_2.c(ImagesAdapterType)))).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // This check runs after the loop because fields may arrive in any order. A missing field
        // is only known once the whole object has been read. If this call returns, the !! below
        // still throws while inventoryType is null.
        if (inventoryType == null) {
            qx.f_2.a(reader, "inventoryType")
        }

        return RoomInfoQuery.Room2(code = code, title = title, subTitle = subTitle, maxOccupancy = maxOccupancy, extraBed = extraBed, narrativeDescription = narrativeDescription, inventoryType = inventoryType!!, features = features, amenities = amenities, images = images)
    }

    /**
     * Every key is written every time, in the same order as RESPONSE_NAMES, whatever its value.
     */
    override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.Room2) {
        writer.A0("code")
        b_2.i.b(writer, customScalarAdapters, value.code)
        writer.A0("title")
        b_2.i.b(writer, customScalarAdapters, value.title)
        writer.A0("subTitle")
        b_2.i.b(writer, customScalarAdapters, value.subTitle)
        writer.A0("maxOccupancy")
        b_2.k.b(writer, customScalarAdapters, value.maxOccupancy)
        writer.A0("extraBed")
        b_2.l.b(writer, customScalarAdapters, value.extraBed)
        writer.A0("narrativeDescription")
        b_2.i.b(writer, customScalarAdapters, value.narrativeDescription)
        writer.A0("inventoryType")
        b_2.a.b(writer, customScalarAdapters, value.inventoryType)
        writer.A0("features")
        b_2.b(b_2.c(FeaturesAdapterType)).b(writer, customScalarAdapters, value.features)
        writer.A0("amenities")
        b_2.b(b_2.a(b_2.b(b_2.c(AmenitiesAdapterType)))).b(writer, customScalarAdapters, value.amenities)
        writer.A0("images")
        b_2.b(b_2.a(b_2.b(b_2.c(ImagesAdapterType)))).b(writer, customScalarAdapters, value.images)
    }
}
