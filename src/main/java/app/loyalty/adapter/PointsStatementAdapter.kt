package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.ActivitySummary
import app.loyalty.activity.GetDorraNorStatementQuery.FetchDorraNorStatement
import app.loyalty.activity.GetDorraNorStatementQuery.Gallery
import app.loyalty.activity.GetDorraNorStatementQuery.Hotel
import app.loyalty.activity.GetDorraNorStatementQuery.Images
import app.loyalty.activity.GetDorraNorStatementQuery.Redeemed

/**
 * Maps the statement payload to FetchDorraNorStatement. The write side emits the same five
 * keys in the same order it reads them.
 */
object PointsStatementAdapter : qx.a_2<FetchDorraNorStatement> {
    /**
     * Order matters. Each when branch below uses the index of its name in this list, so reordering
     * the list means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("activitySummary", "earned", "redeemed", "adjusted", "hotels")
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FetchDorraNorStatement {
        var activitySummary:  ActivitySummary? = null
        var earned: List<Gallery?>? = null
        var redeemed: List<Redeemed?>? = null
        var adjusted: List<Images?>? = null
        var hotels: List<Hotel?>? = null
        while (true) {
            // Any result other than 0 to 4 ends the loop, and the object is built from whatever
            // fields were read before it.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> activitySummary = qx.b_2.c(StatementAdapter).a(reader, customScalarAdapters)
                // Each list field must use the same adapter chain for reading and writing. Only
                // hotels omits the true argument.
                1 -> earned = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(GalleryAdapter, true)))).a(reader, customScalarAdapters)
                2 -> redeemed = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypedFragmentAdapter, true)))).a(reader, customScalarAdapters)
                3 -> adjusted = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ImagesAdapter, true)))).a(reader, customScalarAdapters)
                4 -> hotels = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyValueEntryAdapter)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only activitySummary is checked. The four lists may stay null and reach the constructor
        // as null.
        if (activitySummary == null) qx.f_2.a(reader,"activitySummary")
        return FetchDorraNorStatement(activitySummary, earned, redeemed, adjusted, hotels)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FetchDorraNorStatement) {
        writer.A0("activitySummary")
        qx.b_2.c(StatementAdapter).b(writer,customScalarAdapters,(value.activitySummary))
        writer.A0("earned")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(GalleryAdapter, true)))).b(writer,customScalarAdapters,value.earned)
        writer.A0("redeemed")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TypedFragmentAdapter, true)))).b(writer,customScalarAdapters,value.redeemed)
        writer.A0("adjusted")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ImagesAdapter, true)))).b(writer,customScalarAdapters,value.adjusted)
        writer.A0("hotels")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(KeyValueEntryAdapter)))).b(writer,customScalarAdapters,value.hotels)
    }
}
