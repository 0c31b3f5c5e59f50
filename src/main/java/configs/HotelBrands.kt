/*
 * Supplies the built-in brand catalog as BrandInfo records. Each record pairs a two-letter code
 * with a display name and an identifier, and every identifier starts with "about-".
 */
package configs

/**
 * Builds a new 13-entry list on each call, in the order written, so callers can rely on that
 * order. Every entry after the first passes an empty string positionally into BrandInfo's second
 * parameter, and the first entry leaves that parameter at its default. Nothing here checks that
 * codes stay distinct.
 */
fun defaultBrands(): List<BrandInfo> = listOf(
    BrandInfo(
        code = "AC",
        name = "Ascend Hotel Collection",
        identifier = "about-ascend"
    ),
    BrandInfo(
        code = "BR",
        "",
        name = "Cambria Hotels",
        identifier = "about-cambria"
    ),
    BrandInfo(
        code = "CI",
        "",
        name = "Comfort Inn",
        identifier = "about-comfort-inn"
    ),
    BrandInfo(
        code = "CS",
        "",
        name = "Comfort Suites",
        identifier = "about-comfort-suites"
    ),
    BrandInfo(
        code = "SL",
        "",
        name = "Sleep Inn",
        identifier = "about-sleep-inn"
    ),
    BrandInfo(
        code = "QI",
        "",
        name = "Quality Inn",
        identifier = "about-quality-inn"
    ),
    BrandInfo(
        code = "CL",
        "",
        name = "Clarion",
        identifier = "about-clarion-v2"
    ),
    BrandInfo(
        code = "EV",
        "",
        name = "Everhome Suites",
        identifier = "about-everhome"
    ),
    BrandInfo(
        code = "WS",
        "",
        name = "WoodSpring Suites",
        identifier = "about-woodspring-suites"
    ),
    BrandInfo(
        code = "MS",
        "",
        name = "Mainstay Suites",
        identifier = "about-mainstay-suites"
    ),
    BrandInfo(
        code = "SB",
        "",
        name = "Suburban Studios",
        identifier = "about-suburban-studios"
    ),
    BrandInfo(
        code = "EL",
        "",
        name = "Econo Lodge",
        identifier = "about-econolodge"
    ),
    BrandInfo(
        code = "RW",
        "",
        name = "Rodeway Inn",
        identifier = "about-rodeway-inn"
    )
)
