package app.loyalty.adapter

import app.loyalty.activity.GetDorraNorStatementQuery.ActivitySummary
import app.loyalty.activity.GetDorraNorStatementQuery.FetchDorraNorStatement
import app.loyalty.activity.GetDorraNorStatementQuery.Gallery
import app.loyalty.activity.GetDorraNorStatementQuery.Hotel
import app.loyalty.activity.GetDorraNorStatementQuery.Images
import app.loyalty.activity.GetDorraNorStatementQuery.Redeemed
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Maps the statement payload to FetchDorraNorStatement. The write side emits the same five
 * keys in the same order it reads them.
 */
object PointsStatementAdapter : Adapter<FetchDorraNorStatement> {
    /**
     * Order matters. Each when branch below uses the index of its name in this list, so reordering
     * the list means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("activitySummary", "earned", "redeemed", "adjusted", "hotels")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchDorraNorStatement {
        var activitySummary:  ActivitySummary? = null
        var earned: List<Gallery?>? = null
        var redeemed: List<Redeemed?>? = null
        var adjusted: List<Images?>? = null
        var hotels: List<Hotel?>? = null
        while (true) {
            // Any result other than 0 to 4 ends the loop, and the object is built from whatever
            // fields were read before it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> activitySummary = StatementAdapter.obj().fromJson(reader, customScalarAdapters)
                // Each list field must use the same adapter chain for reading and writing. Only
                // hotels omits the true argument.
                1 -> earned = GalleryAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                2 -> redeemed = TypedFragmentAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                3 -> adjusted = ImagesAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                4 -> hotels = KeyValueEntryAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only activitySummary is checked. The four lists may stay null and reach the constructor
        // as null.
        if (activitySummary == null) missingField(reader,"activitySummary")
        return FetchDorraNorStatement(activitySummary, earned, redeemed, adjusted, hotels)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchDorraNorStatement) {
        writer.name("activitySummary")
        StatementAdapter.obj().toJson(writer, customScalarAdapters,(value.activitySummary))
        writer.name("earned")
        GalleryAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,value.earned)
        writer.name("redeemed")
        TypedFragmentAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,value.redeemed)
        writer.name("adjusted")
        ImagesAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters,value.adjusted)
        writer.name("hotels")
        KeyValueEntryAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,value.hotels)
    }
}
