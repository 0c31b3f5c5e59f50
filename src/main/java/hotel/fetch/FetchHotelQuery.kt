/*
 * Apollo query that fetches one hotel's child-age rules, adult-only flag and rooms. It puts the
 * single hotelId inside the hotelIds list argument. HotelIdAdapter writes the variables and
 * HotelSummaryAdapter parses the response into the nested classes below. Every response field is
 * nullable, and each class compares and hashes by value, using all of its fields. The query itself
 * is equal to another only by hotelId.
 */
package hotel.fetch

import app.booking.graphql.HotelIdAdapter
import app.booking.graphql.HotelSummaryAdapter
import java.io.IOException
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Operation described:
 * query FetchHotel($hotelId: String!) {
 * fetchHotelSummary(hotelIds: [$hotelId]) {
 * childAge {
 * ageRequired
 * maxChildAge
 * }
 * hotelType {
 * adultOnly
 * }
 * rooms {
 * code
 * title
 * maxOccupancy
 * extraBed
 * }
 * }
 * }
 */
class FetchHotelQuery(
    val hotelId: String,
) : Query<FetchHotelQuery.FetchHotelData> {
    /**
     * Fixed identifier that Apollo reports for this operation; it is paired with DOCUMENT, so it
     * belongs with the same query text.
     */
    override fun id(): String = "897f0751767cdad6536c63552430c3aa79b2769f74e4ceae0ff9afd7fee00eca"

    /**
     * Query text with the $hotelId variable that serializeVariables writes out.
     */
    override fun document(): String = DOCUMENT

    /**
     * Must match the operation name written inside DOCUMENT.
     */
    override fun name(): String = "FetchHotel"

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // The adapter receives the whole query and writes its hotelId as the $hotelId variable.
        HotelIdAdapter.toJson(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * The root is the "data" field of type Query, which is where the response fields are read
     * from.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * obj() wraps the adapter so that it reads the response as a JSON object.
     */
    override fun adapter(): Adapter<FetchHotelData> = HotelSummaryAdapter.obj()

    /**
     * Only hotelId takes part, so two queries for the same hotel are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchHotelQuery) return false
        if (hotelId != other.hotelId) return false

        return true
    }

    override fun hashCode(): Int {
        return hotelId.hashCode()
    }

    override fun toString(): String {
        return "FetchHotelQuery(hotelId=$hotelId)"
    }

    /**
     * A list because the server field accepts several ids; the list and each of its entries may be
     * null.
     */
    class FetchHotelData(
        val fetchHotelSummary: List<FetchHotelSummary?>?,
    ) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchHotelData) return false
            if (fetchHotelSummary != other.fetchHotelSummary) return false

            return true
        }

        override fun hashCode(): Int {
            // A missing list hashes to 0, the same as an empty contribution.
            return fetchHotelSummary?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Prints "Data" rather than the class name.
            return "Data(fetchHotelSummary=$fetchHotelSummary)"
        }

        /**
         * Returns a new mutable list holding the same summary objects, or null when the list is
         * absent.
         */
        fun `copyFetchHotelSummary`(): MutableList<FetchHotelSummary?>? = fetchHotelSummary?.toMutableList()
    }

    class FetchHotelSummary(
        val childAge: ChildAge?,
        val hotelType: HotelType?,
        val rooms: List<Room2?>?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FetchHotelSummary) return false
            if (childAge != other.childAge) return false
            if (hotelType != other.hotelType) return false
            if (rooms != other.rooms) return false

            return true
        }

        override fun hashCode(): Int {
            // The usual 31-multiplier hash; null fields count as 0, so a summary with all fields
            // null hashes to 0.
            var result = childAge?.hashCode() ?: 0
            result = 31 * result + (hotelType?.hashCode() ?: 0)
            result = 31 * result + (rooms?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "FetchHotelSummary(childAge=$childAge, hotelType=$hotelType, rooms=$rooms)"
        }

        /**
         * A shallow copy: the list is new, but the Room2 objects are shared.
         */
        fun `copyRooms`(): MutableList<Room2?>? = rooms?.toMutableList()
    }

    /**
     * Both fields are null when the server omits them, so callers cannot treat null as false or
     * zero.
     */
    class ChildAge(
        val ageRequired: Boolean?,
        val maxChildAge: Int?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildAge) return false
            if (ageRequired != other.ageRequired) return false
            if (maxChildAge != other.maxChildAge) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ageRequired?.hashCode() ?: 0
            result = 31 * result + (maxChildAge?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ChildAge(ageRequired=$ageRequired, maxChildAge=$maxChildAge)"
        }
    }

    class HotelType(
        val adultOnly: Boolean?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HotelType) return false
            if (adultOnly != other.adultOnly) return false

            return true
        }

        override fun hashCode(): Int {
            return adultOnly?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "HotelType(adultOnly=$adultOnly)"
        }
    }

    /**
     * Its toString prints "Room" rather than "Room2".
     */
    class Room2(
        val code: String?,
        val title: String?,
        val maxOccupancy: Int?,
        val extraBed: Boolean?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Room2) return false
            if (code != other.code) return false
            if (title != other.title) return false
            if (maxOccupancy != other.maxOccupancy) return false
            if (extraBed != other.extraBed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = code?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (maxOccupancy?.hashCode() ?: 0)
            result = 31 * result + (extraBed?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Room(code=$code, title=$title, maxOccupancy=$maxOccupancy, extraBed=$extraBed)"
        }
    }

    companion object {
        /**
         * The getter builds the string on each access; \$ keeps $hotelId as literal text in the
         * query.
         */
        val DOCUMENT: String
            get() = "query FetchHotel(\$hotelId: String!) { fetchHotelSummary(hotelIds: [\$hotelId]) { childAge { ageRequired maxChildAge } hotelType { adultOnly } rooms { code title maxOccupancy extraBed } } }"
    }
}
