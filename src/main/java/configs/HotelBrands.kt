package configs

/**
 * Most entries pass an empty string positionally right after the named code. Kotlin accepts that
 * only while code is the first parameter, so reordering the constructor breaks these calls. The AC
 * entry omits that argument, so the parameter must keep a default.
 */
val brands: List<BrandInfo2> = listOf(
    BrandInfo2(
        code = "AC",
        title = "Ascend Hotel Collection",
        link = "about-ascend"
    ),
    BrandInfo2(
        code = "BR",
        "",
        title = "Cambria Hotels",
        link = "about-cambria"
    ),
    BrandInfo2(
        code = "CI",
        "",
        title = "Comfort Inn",
        link = "about-comfort-inn"
    ),
    BrandInfo2(
        code = "CS",
        "",
        title = "Comfort Suites",
        link = "about-comfort-suites"
    ),
    BrandInfo2(
        code = "SL",
        "",
        title = "Sleep Inn",
        link = "about-sleep-inn"
    ),
    BrandInfo2(
        code = "QI",
        "",
        title = "Quality Inn",
        link = "about-quality-inn"
    ),
    BrandInfo2(
        code = "CL",
        "",
        title = "Clarion",
        link = "about-clarion-v2"
    ),
    BrandInfo2(
        code = "EV",
        "",
        title = "Everhome Suites",
        link = "about-everhome"
    ),
    BrandInfo2(
        code = "WS",
        "",
        title = "WoodSpring Suites",
        link = "about-woodspring-suites"
    ),
    BrandInfo2(
        code = "MS",
        "",
        title = "Mainstay Suites",
        link = "about-mainstay-suites"
    ),
    BrandInfo2(
        code = "SB",
        "",
        title = "Suburban Studios",
        link = "about-suburban-studios"
    ),
    BrandInfo2(
        code = "EL",
        "",
        title = "Econo Lodge",
        link = "about-econolodge"
    ),
    BrandInfo2(
        code = "RW",
        "",
        title = "Rodeway Inn",
        link = "about-rodeway-inn"
    )
)
