package app.deeplink2

import android.net.Uri
import com.drabenix.android.model.enums.Brand

/**
 * Utility object responsible for utilities around deep linking a specific brand.
 */
object BrandDeepLinks {
    /**
     * Also lists seven segments absent from brandBySegment, so isBrandSegment can be true while
     * brandForSegment returns null for the same segment.
     */
    private val brandSegments = listOf(
        "ascend-hotels",
        "cambria-hotels",
        "comfort-inn-hotels",
        "comfort-suites-hotels",
        "clarion-hotels",
        "econo-lodge-hotels",
        "everhome-hotels",
        "mainstay-hotels",
        "quality-inn-hotels",
        "rodeway-inn-hotels",
        "suburban-hotels",
        "sleep-inn-hotels",
        "woodspring-hotels",
        "country-inn-suites-hotels",
        "radisson-inn-suites-hotels",
        "radisson-hotels",
        "radisson-blu-hotels",
        "park-inn-hotels",
        "park-plaza-hotels",
        "radisson-red-hotels",
        "radisson-individuals-hotels",
        "radisson-collection-hotels",
        "zoetry-hotels",
        "secrets-hotels",
        "breathless-hotels",
        "dreams-hotels",
        "now-hotels",
        "reflect-hotels",
        "sunscape-hotels"
    )

    /**
     * Keys are exact and case-sensitive, so a segment must match one of these strings verbatim to
     * resolve to a Brand.
     */
    private val brandBySegment = mapOf(
        "ascend-hotels" to Brand.AC,
        "cambria-hotels" to Brand.BR,
        "comfort-inn-hotels" to Brand.CI,
        "clarion-hotels" to Brand.CL,
        "comfort-suites-hotels" to Brand.CS,
        "econo-lodge-hotels" to Brand.EL,
        "everhome-hotels" to Brand.EV,
        "mainstay-hotels" to Brand.MS,
        "quality-inn-hotels" to Brand.QI,
        "rodeway-inn-hotels" to Brand.RW,
        "suburban-hotels" to Brand.SB,
        "sleep-inn-hotels" to Brand.SL,
        "woodspring-hotels" to Brand.WS,
        "country-inn-suites-hotels" to Brand.CX,
        "radisson-inn-suites-hotels" to Brand.RA,
        "radisson-hotels" to Brand.RD,
        "radisson-blu-hotels" to Brand.RB,
        "park-inn-hotels" to Brand.PD,
        "park-plaza-hotels" to Brand.PK,
        "radisson-red-hotels" to Brand.RR,
        "radisson-individuals-hotels" to Brand.RV,
        "radisson-collection-hotels" to Brand.RC
    )

    /**
     * Inverse of brandBySegment, so a brand added to one map needs the matching entry in the
     * other.
     */
    private val segmentByBrand = mapOf(
        Brand.AC to "ascend-hotels",
        Brand.BR to "cambria-hotels",
        Brand.CI to "comfort-inn-hotels",
        Brand.CL to "clarion-hotels",
        Brand.CS to "comfort-suites-hotels",
        Brand.EL to "econo-lodge-hotels",
        Brand.EV to "everhome-hotels",
        Brand.MS to "mainstay-hotels",
        Brand.QI to "quality-inn-hotels",
        Brand.RW to "rodeway-inn-hotels",
        Brand.SB to "suburban-hotels",
        Brand.SL to "sleep-inn-hotels",
        Brand.WS to "woodspring-hotels",
        Brand.CX to "country-inn-suites-hotels",
        Brand.RA to "radisson-inn-suites-hotels",
        Brand.RD to "radisson-hotels",
        Brand.RB to "radisson-blu-hotels",
        Brand.PD to "park-inn-hotels",
        Brand.PK to "park-plaza-hotels",
        Brand.RR to "radisson-red-hotels",
        Brand.RV to "radisson-individuals-hotels",
        Brand.RC to "radisson-collection-hotels"
    )

    /**
     * Builds a checkin deep link using the provided confirmation id and last name.
     *
     * @param confirmationId The confirmation id of the stay record. Optional
     * @param lastName The last name associated to the stay record. Optional.
     *
     * @return the provided data as a checkin deeplink.
     */
    @JvmStatic
    fun buildCheckinUri(confirmationId: String?, lastName: String?): Uri {
        return buildStaysUri(confirmationId, lastName).buildUpon().appendPath("checkin").build()
    }

    /**
     * Builds a stays deep link using the provided confirmation id and last name.
     *
     * @param confirmationId The confirmation id of the stay record. Optional.
     * @param guestLastName The last name associated to the stay record. Optional.
     *
     * @return the provided data as a stays deeplink.
     */
    @JvmStatic
    fun buildStaysUri(confirmationId: String?, guestLastName: String?): Uri {
        // "stays" is parsed as the host, so appended values become path segments after it.
        return Uri.parse("drabenix://stays").buildUpon().apply {
            // A null id adds no segment, and appendPath encodes reserved characters in the id.
            confirmationId?.let(this::appendPath)
            // A null last name leaves the parameter out rather than adding it empty.
            guestLastName?.let { appendQueryParameter("guestLastName", it) }
        }.build()
    }

    /**
     * A null or unknown segment returns null, as does a listed segment that has no mapped Brand.
     */
    @JvmStatic
    fun brandForSegment(pathSegment: String?): Brand? = brandBySegment[pathSegment]

    /**
     * Checks the wider list, not the map, and a null segment always gives false.
     */
    @JvmStatic
    fun isBrandSegment(pathSegment: String?): Boolean = brandSegments.contains(pathSegment)
}
