package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonReader
import ux.JsonWriter

/**
 * Maps GetHotelExtrasContent. contents is optional: it stays null when absent, and when present it
 * is a list of KeyValueListAdapter objects whose entries may each be null.
 */
object ContentsAdapter: qx.Adapter<GetPropertyDetailsPageQuery.GetHotelExtrasContent> {
    private val RESPONSE_NAMES = listOf("contents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetPropertyDetailsPageQuery.GetHotelExtrasContent {
        var contents: List<GetPropertyDetailsPageQuery.Content?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> contents =
                    Adapters.b(Adapters.a(Adapters.b(Adapters.obj(KeyValueListAdapter, false)))).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetPropertyDetailsPageQuery.GetHotelExtrasContent(contents)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPropertyDetailsPageQuery.GetHotelExtrasContent) {
        writer.A0("contents")
        // This must stay the same adapter chain as in fromJson, or the written output would no
        // longer match what fromJson reads.
        Adapters.b(Adapters.a(Adapters.b(Adapters.obj(KeyValueListAdapter, false)))).toJson(writer, customScalarAdapters, value.contents)
    }
}
