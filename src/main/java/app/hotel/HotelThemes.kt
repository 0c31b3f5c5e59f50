package app.hotel

/**
 * A mapping of the theme used for brands, keyed by brand code.
 * A theme configuration may also hold a map keyed by country code with the theme used for the
 * brand to specialize the theme for the needs of that region.
 */

/**
 * The root map for brand theme configurations.
 */
val brandThemes = mapOf(
    "ac" to BrandThemeConfig("theme_ascend"),
    "br" to BrandThemeConfig("theme_cambria"),
    "ci" to BrandThemeConfig("theme_comfort_inn"),
    "cs" to BrandThemeConfig("theme_comfort_suites"),
    "cl" to BrandThemeConfig("theme_clarion_international", mapOf(
        "us" to BrandThemeConfig("theme_clarion"),
        "ca" to BrandThemeConfig("theme_clarion")
    )),
    "el" to BrandThemeConfig("theme_econolodge"),
    "ms" to BrandThemeConfig("theme_mainstay"),
    "qi" to BrandThemeConfig("theme_quality"),
    "rw" to BrandThemeConfig("theme_rodeway"),
    "sl" to BrandThemeConfig("theme_sleep"),
    "sb" to BrandThemeConfig("theme_suburban"),
    "ws" to BrandThemeConfig("theme_woodspring"),

    "zo" to BrandThemeConfig("theme_zoetry"),
    "sc" to BrandThemeConfig("theme_secrets"),
    "bl" to BrandThemeConfig("theme_breathless"),
    "dr" to BrandThemeConfig("theme_dreams"),
    "nw" to BrandThemeConfig("theme_now"),
    "rf" to BrandThemeConfig("theme_reflect"),
    "sn" to BrandThemeConfig("theme_sunscape"),
    "fr" to BrandThemeConfig("theme_rocketfuel"),

    "pn" to BrandThemeConfig("theme_ascend"),
    "ev" to BrandThemeConfig("theme_everhome"),
    "ec" to BrandThemeConfig("theme_ascend"),

    "cx" to BrandThemeConfig("theme_radisson_country_inn_and_suites"),
    "ra" to BrandThemeConfig("theme_radisson_inn_and_suites"),
    "rd" to BrandThemeConfig("theme_radisson"),
    "rb" to BrandThemeConfig("theme_radisson_blu"),
    "pd" to BrandThemeConfig("theme_radisson_park_inn"),
    "pk" to BrandThemeConfig("theme_radisson_park_plaza"),
    "rr" to BrandThemeConfig("theme_radisson_red"),
    "rv" to BrandThemeConfig("theme_radisson_individuals"),
    "rc" to BrandThemeConfig("theme_radisson_collection"),

    "gf" to BrandThemeConfig("theme_ascend"),
    "fa" to BrandThemeConfig("theme_ascend"),
    "la" to BrandThemeConfig("theme_ascend"),
    "cm" to BrandThemeConfig("theme_ascend"),
    "ex" to BrandThemeConfig("theme_ascend"),
    "wg" to BrandThemeConfig("theme_ascend"),

    "sh" to BrandThemeConfig("theme_home"),
    "ss" to BrandThemeConfig("theme_stopover"),
)
