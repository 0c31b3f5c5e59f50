/*
 * Lists hotel brands, each with a brand code, an optional product code, a name resource, an
 * analytics label, a web path, an in-app path, a HotelType and sub-brand codes it also answers to,
 * and resolves brands from strings, codes and URIs. fromString goes by constant name through
 * valueOf and logs unknown names, while forBrandCode goes by code, product code and included
 * codes; the two-argument fromString tries forBrandCode first and then valueOf. getFromUri picks
 * between in-app paths and web paths by scheme. Every lookup scans values() in declaration order,
 * so the first matching entry wins.
 */
package com.drabenix.android.model.enums

import android.net.Uri

import brandresources.BrandNames

import java.util.Locale

import logging.Logger


/**
 * includedBrandCodes lists extra codes that forBrandCode resolves to this entry; only AC sets it,
 * so PN, EC and CC all resolve to AC.
 */
enum class Brand(val code: String, val productCode: String?, val nameResourceId: Int, val analyticsName: String, val desktopUrl: String, val internalUriPath: String, val hotelType: HotelType, val includedBrandCodes: List<String> = emptyList()) {
    RB("RB", null, BrandNames.brandRb, "RadissonBlu", "/radisson-blu", "/radisson-blu/about", HotelType.UPPER_UPSCALE),
    RC("RC", null, BrandNames.brandRc, "RadissonCollection", "/radisson-collection", "/radisson-collection/about", HotelType.UPPER_UPSCALE),
    RR("RR", null, BrandNames.brandRr, "RadissonRed", "/radisson-red", "/radisson-red/about", HotelType.UPPER_UPSCALE),
    AC("AC", null, BrandNames.brandAc, "Ascend", "/ascend", "/ascend/about", HotelType.UPSCALE, listOf("PN", "EC", "CC")),
    BR("BR", null, BrandNames.brandBr, "Cambria", "/cambria", "/cambria/about", HotelType.UPSCALE),
    PK("PK", null, BrandNames.brandPk, "ParkPlaza", "/park-plaza", "/park-plaza/about", HotelType.UPSCALE),
    RD("RD", null, BrandNames.brandRd, "Radisson", "/radisson", "/radisson/about", HotelType.UPSCALE),
    RA("RA", null, BrandNames.brandRa, "RadissonInnSuites", "/radisson-inn-suites", "/radisson-inn-suites/about", HotelType.UPSCALE),
    RV("RV", null, BrandNames.brandRv, "RadissonIndividuals", "/radisson-individuals", "/radisson-individuals/about", HotelType.UPSCALE),
    CL("CL", null, BrandNames.brandCl, "Clarion", "/clarion", "/clarion/about", HotelType.MIDSCALE),
    /**
     * CL_PT shares the code CL with CL and differs only by productCode "PT"; valueOf reaches it by
     * the name "CL_PT", while forBrandCode needs the code CL with productCode "PT".
     */
    CL_PT("CL", "PT", BrandNames.brandClPt, "ClarionPointe", "/clarion-pointe", "/clarion-pointe/about", HotelType.MIDSCALE),
    CI("CI", null, BrandNames.brandCi, "ComfortInn", "/comfort-inn", "/comfort-inn/about", HotelType.MIDSCALE),
    CS("CS", null, BrandNames.brandCs, "ComfortSuites", "/comfort-suites", "/comfort-suites/about", HotelType.MIDSCALE),
    CX("CX", null, BrandNames.brandCx, "CountryInnSuites", "/country-inn-suites", "/country-inn-suites/about", HotelType.MIDSCALE),
    PD("PD", null, BrandNames.brandPd, "ParkInn", "/park-inn", "/park-inn/about", HotelType.MIDSCALE),
    QI("QI", null, BrandNames.brandQi, "QualityInn", "/quality-inn", "/quality-inn/about", HotelType.MIDSCALE),
    SL("SL", null, BrandNames.brandSl, "SleepInn", "/sleep-inn", "/sleep-inn/about", HotelType.MIDSCALE),
    EV("EV", null, BrandNames.brandEv, "EverhomeSuites", "/everhome-suites", "/everhome-suites/about", HotelType.EXTENDED_STAY),
    MS("MS", null, BrandNames.brandMs, "MainStay", "/mainstay", "/mainstay/about", HotelType.EXTENDED_STAY),
    SB("SB", null, BrandNames.brandSb, "Suburban", "/suburban", "/suburban/about", HotelType.EXTENDED_STAY),
    WS("WS", null, BrandNames.brandWs, "WoodspringSuites", "/woodspring-suites", "/woodspring/about", HotelType.EXTENDED_STAY),
    EL("EL", null, BrandNames.brandEl, "EconoLodge", "/econo-lodge", "/econo-lodge/about", HotelType.ECONOMY),
    RW("RW", null, BrandNames.brandRw, "RodewayInn", "/rodeway-inn", "/rodeway-inn/about", HotelType.ECONOMY);

    /**
     * Built when each entry is constructed, for example "/comfort-inn" gives "/comfort-inn/about",
     * which getFromUri also accepts as a web path.
     */
    val desktopAboutUrl: String = desktopUrl + "/about"

    companion object {

        @JvmStatic
        fun fromString(value: String?): Brand? {
            if (value != null) {
                try {
                    // Matching is by constant name, so "cl_pt" gives CL_PT, while a sub-brand code
                    // such as "PN" throws and is logged.
                    val upperCase = value.uppercase()
                    return valueOf(upperCase)
                } catch (e: IllegalArgumentException) {
                    Logger.logError("Brand", "Unknown brand: $value", e)
                }
            }
            return null
        }

        @JvmStatic
        fun fromString(value: String?, secondaryValue: String?): Brand? {
            if (value != null) {
                try {
                    val upperCase = value.uppercase()
                    // forBrandCode gets the raw value and uppercases it itself; only if it returns
                    // null does valueOf run, and that can throw into the catch. For example ("CL",
                    // "PT") gives CL_PT, and ("PN", null) gives AC through its included codes.
                    return forBrandCode(value, secondaryValue) ?: valueOf(upperCase)
                } catch (e: IllegalArgumentException) {
                    Logger.logError("Brand", "Unknown brand: $value", e)
                }
            }
            return null
        }

        @JvmStatic
        fun getFromUri(uri: Uri?): Brand? {
            if (uri == null) {
                return null
            }
            // URIs with this scheme must match internalUriPath exactly; any other scheme,
            // including none, is compared against web paths.
            if ("exampleapp" == uri.scheme) {
                for (brand in values()) {
                    if (brand.internalUriPath == uri.path) {
                        return brand
                    }
                }
            } else {
                val path = uri.path
                if (path != null) {
                    for (brand in values()) {
                        // The trailing slash keeps a shorter path from claiming a longer one:
                        // "/radisson-inn-suites/hotels" does not start with RD's "/radisson/", so
                        // the scan passes RD and RA matches.
                        if (brand.desktopUrl == path || brand.desktopAboutUrl == path || path.startsWith(brand.desktopUrl + "/")) {
                            return brand
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun forBrandCode(brandCode: String?): Brand? {
            // Locale.US keeps the case conversion the same on every device locale.
            brandCode?.uppercase(Locale.US)?.let { upperCode ->
                try {
                    return valueOf(upperCode)
                } catch (e: IllegalArgumentException) {
                    // Fall back to brands that include the code as a sub-brand.
                    for (brand in values()) {
                        if (brand.includedBrandCodes.contains(upperCode)) {
                            return brand
                        }
                    }
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun forBrandCode(brandCode: String?, productCode: String?): Brand? {
            // Three passes in order: code and productCode must both match, then code with no
            // productCode, then the included codes. For example ("cl", "XX") misses the first pass
            // and gets CL from the second. productCode is not uppercased, so ("CL", "pt") also
            // falls through to CL.
            brandCode?.uppercase(Locale.US)?.let { upperCode ->
                for (brand in values()) {
                    if (brand.code == upperCode && brand.productCode == productCode) {
                        return brand
                    }
                }
                for (brand in values()) {
                    if (brand.code == upperCode && brand.productCode == null) {
                        return brand
                    }
                }
                for (brand in values()) {
                    if (brand.includedBrandCodes.contains(upperCode)) {
                        return brand
                    }
                }
                return null
            }
            return null
        }
    }
}
