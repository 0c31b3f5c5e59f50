package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import app.hotel.graphql.HotelExtraImagesAdapter
import java.io.IOException

// Adapter for Value
object TextBlockAdapter2 : qx.a_2<GetPropertyDetailsPageQuery.Value> {
    /**
     * Only __typename is required; title, abstractText and details stay null when their keys are
     * missing.
     */
    private val RESPONSE_NAMES = listOf("__typename", "title", "abstractText", "details")
    
    @Throws(IOException::class)
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetPropertyDetailsPageQuery.Value {
        var typename: String? = null
        var title: String? = null
        var abstractText: GetPropertyDetailsPageQuery.AbstractText? = null
        var details: List<GetPropertyDetailsPageQuery.Detail?>? = null
        
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
                1 -> title = qx.b_2.i.a(reader, customScalarAdapters)
                2 -> abstractText = 
                    qx.b_2.b(qx.b_2.c(HtmlBlockAdapter, false)).a(reader, customScalarAdapters)
                3 -> details = 
                    qx.b_2.b(
                        qx.b_2.a(
                            qx.b_2.b(qx.b_2.c(HotelSummaryAdapter2, false))
                        )
                    ).a(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // The fragment is read from the start of the same object
        reader.q()
        // This must run after the loop, so the named fields are read first; the fragment shares
        // the same reader and scalar adapters.
        val hotelExtraImages = HotelExtraImagesAdapter.a(reader, customScalarAdapters)
        
        return GetPropertyDetailsPageQuery.Value(
            typename = typename ?: qx.f_2.a(reader, "__typename"),
            title = title,
            abstractText = abstractText,
            details = details,
            hotelExtraImages = hotelExtraImages
        )
    }
    
    /**
     * Keys go out in RESPONSE_NAMES order with the fragment last, matching the order a() reads
     * them.
     */
    @Throws(IOException::class)
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetPropertyDetailsPageQuery.Value) {
        writer.A0("__typename")
        qx.b_2.a.b(writer, customScalarAdapters, value.typename)
        
        writer.A0("title")
        qx.b_2.i.b(writer, customScalarAdapters, value.title)
        
        writer.A0("abstractText")
        qx.b_2.b(qx.b_2.c(HtmlBlockAdapter, false)).b(writer, customScalarAdapters, value.abstractText)
        
        writer.A0("details")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(qx.b_2.c(HotelSummaryAdapter2, false))
            )
        ).b(writer, customScalarAdapters, value.details)
        
        // No key is written before this call, so the fragment's output follows details with no
        // name of its own from this adapter.
        HotelExtraImagesAdapter.b(writer, customScalarAdapters, value.hotelExtraImages)
    }
}
