/*
 * Holds the web-font stylesheet addresses and the quoted CSS family names that the stylesheet
 * strings interpolate.
 */
package app.styles

public val fontUrls: List<String> = listOf(
    "https://fonts.googleapis.com/css2?family=Roboto+Flex:opsz,wght@8..144,100..1000&display=swap",
    "https://fonts.googleapis.com/css2?family=Roboto+Serif:ital,opsz,wght@0,8..144,100..900;1,8..144,100..900&display=swap"
)

/**
 * The inner single quotes keep the spaced family name valid once it is spliced into CSS.
 */
public val bodyFontFamily: String = "'Roboto Flex'"

public val headingFontFamily: String = "'Roboto Serif'"
