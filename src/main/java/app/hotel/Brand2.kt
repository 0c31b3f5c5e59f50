package app.hotel

import com.drabenix.android.model.enums.Brand

/**
 * The brands a hotel search can filter by, one for each constant of the app's [Brand] table, which
 * holds their codes, links, names and hotel types. A code may appear on several constants (CL and
 * CL_PT), so only the pair of brand code and product code tells them apart.
 */
enum class Brand2(val brand: Brand) {
    RB(Brand.RB),
    RC(Brand.RC),
    RR(Brand.RR),
    AC(Brand.AC),
    BR(Brand.BR),
    PK(Brand.PK),
    RD(Brand.RD),
    RA(Brand.RA),
    RV(Brand.RV),
    CL(Brand.CL),
    CL_PT(Brand.CL_PT),
    CI(Brand.CI),
    CS(Brand.CS),
    CX(Brand.CX),
    PD(Brand.PD),
    QI(Brand.QI),
    SL(Brand.SL),
    EV(Brand.EV),
    MS(Brand.MS),
    SB(Brand.SB),
    WS(Brand.WS),
    EL(Brand.EL),
    RW(Brand.RW);

    val code: String get() = brand.code

    val productCode: String? get() = brand.productCode

    /** The brand's name as analytics spells it, e.g. "ComfortInn". */
    val brandName: String get() = brand.analyticsName

    val urls: BrandUrls get() = BrandUrls(brand.desktopUrl, brand.internalUriPath)

    val hotelType: HotelType get() = HotelType.valueOf(brand.hotelType.name)

    val includedBrandCodes: List<String> get() = brand.includedBrandCodes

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
         * product, then the brands that include the code as a sub-brand
         * ([Brand.Companion.forBrandCode]).
         */
        fun find(brandCode: String?, productCode: String?): Brand2? =
            Brand.forBrandCode(brandCode, productCode)?.let { found -> entries.first { it.brand == found } }

        fun fromCodes(brandCode: String?, productCode: String?): Brand2? = find(brandCode, productCode)

        fun of(brandCode: String?, productCode: String?): Brand2? = find(brandCode, productCode)

        /** A code alone never selects a brand that needs a product code, such as CL_PT. */
        fun fromCode(code: String?): Brand2? = find(code, null)
    }
}
