package app.hotel

import java.util.Locale

/**
 * The brands a hotel search can filter by. A code may appear on several constants (CL and CL_PT),
 * so only the pair of brand code and product code tells them apart.
 */
enum class Brand2(
    val code: String,
    val productCode: String?,
    val brandName: String,
    val urls: BrandUrls,
    val hotelType: HotelType,
    val includedBrandCodes: List<String> = emptyList(),
) {
    RB("RB", null, "RadissonBlu", BrandUrls("/radisson-blu", "/radisson-blu/about"), HotelType.UPPER_UPSCALE),
    RC("RC", null, "RadissonCollection", BrandUrls("/radisson-collection", "/radisson-collection/about"), HotelType.UPPER_UPSCALE),
    RR("RR", null, "RadissonRed", BrandUrls("/radisson-red", "/radisson-red/about"), HotelType.UPPER_UPSCALE),
    AC("AC", null, "Ascend", BrandUrls("/ascend", "/ascend/about"), HotelType.UPSCALE, listOf("PN", "EC", "CC")),
    BR("BR", null, "Cambria", BrandUrls("/cambria", "/cambria/about"), HotelType.UPSCALE),
    PK("PK", null, "ParkPlaza", BrandUrls("/park-plaza", "/park-plaza/about"), HotelType.UPSCALE),
    RD("RD", null, "Radisson", BrandUrls("/radisson", "/radisson/about"), HotelType.UPSCALE),
    RA("RA", null, "RadissonInnSuites", BrandUrls("/radisson-inn-suites", "/radisson-inn-suites/about"), HotelType.UPSCALE),
    RV("RV", null, "RadissonIndividuals", BrandUrls("/radisson-individuals", "/radisson-individuals/about"), HotelType.UPSCALE),
    CL("CL", null, "Clarion", BrandUrls("/clarion", "/clarion/about"), HotelType.MIDSCALE),
    CL_PT("CL", "PT", "ClarionPointe", BrandUrls("/clarion-pointe", "/clarion-pointe/about"), HotelType.MIDSCALE),
    CI("CI", null, "ComfortInn", BrandUrls("/comfort-inn", "/comfort-inn/about"), HotelType.MIDSCALE),
    CS("CS", null, "ComfortSuites", BrandUrls("/comfort-suites", "/comfort-suites/about"), HotelType.MIDSCALE),
    CX("CX", null, "CountryInnSuites", BrandUrls("/country-inn-suites", "/country-inn-suites/about"), HotelType.MIDSCALE),
    PD("PD", null, "ParkInn", BrandUrls("/park-inn", "/park-inn/about"), HotelType.MIDSCALE),
    QI("QI", null, "QualityInn", BrandUrls("/quality-inn", "/quality-inn/about"), HotelType.MIDSCALE),
    SL("SL", null, "SleepInn", BrandUrls("/sleep-inn", "/sleep-inn/about"), HotelType.MIDSCALE),
    EV("EV", null, "EverhomeSuites", BrandUrls("/everhome-suites", "/everhome-suites/about"), HotelType.EXTENDED_STAY),
    MS("MS", null, "MainStay", BrandUrls("/mainstay", "/mainstay/about"), HotelType.EXTENDED_STAY),
    SB("SB", null, "Suburban", BrandUrls("/suburban", "/suburban/about"), HotelType.EXTENDED_STAY),
    WS("WS", null, "WoodspringSuites", BrandUrls("/woodspring-suites", "/woodspring/about"), HotelType.EXTENDED_STAY),
    EL("EL", null, "EconoLodge", BrandUrls("/econo-lodge", "/econo-lodge/about"), HotelType.ECONOMY),
    RW("RW", null, "RodewayInn", BrandUrls("/rodeway-inn", "/rodeway-inn/about"), HotelType.ECONOMY);

    /** The brand code hotels carry; the same as [code]. */
    val brandCode: String get() = code

    /**
     * host is the brand's path on the website and alias that path's about page; path is the
     * path of the app's own link to the brand.
     */
    data class BrandUrls(
        val host: String,
        val path: String,
    ) {
        val alias: String = "$host/about"
    }

    companion object {

        fun all(): List<Brand2> = entries

        /**
         * Tries an exact code and product match first, then the brand of that code with no
         * product, then the brands that include the code as a sub-brand. The code is compared in
         * upper case; productCode is compared as given.
         */
        fun find(brandCode: String?, productCode: String?): Brand2? {
            val upperCode = brandCode?.uppercase(Locale.US) ?: return null
            return entries.firstOrNull { it.code == upperCode && it.productCode == productCode }
                ?: entries.firstOrNull { it.code == upperCode && it.productCode == null }
                ?: entries.firstOrNull { upperCode in it.includedBrandCodes }
        }

        fun fromCodes(brandCode: String?, productCode: String?): Brand2? = find(brandCode, productCode)

        fun of(brandCode: String?, productCode: String?): Brand2? = find(brandCode, productCode)

        /** A code alone never selects a brand that needs a product code, such as CL_PT. */
        fun fromCode(code: String?): Brand2? = find(code, null)
    }
}
