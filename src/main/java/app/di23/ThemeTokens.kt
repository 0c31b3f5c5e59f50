/*
 * Gathers string resources into one moko-resources container. Each property wraps an id from
 * StringIds, which lives in this same package, in a StringResource, and values() hands the whole
 * set back as a list. Named entries for preference titles, smoking choices, bed types and a
 * loading message sit beside numbered StringToken entries. values() is the one place where every
 * entry, private ones included, is exposed together. A new property that is not also added to
 * values() is left out of that list.
 */
package app.di23

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Being a Kotlin object, the container creates its properties once, on first access, and shares
 * them with all callers.
 */
object ThemeTokens : ResourceContainer<StringResource> {
    /**
     * Required by ResourceContainer and built here with no arguments.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each named property refers to a StringIds member by the same name, so renaming one side
     * without the other stops compilation instead of failing at lookup.
     */
    val appPreferences: StringResource = StringResource(StringIds.appPreferences)
    val roomPreferencesTitle: StringResource = StringResource(StringIds.roomPreferencesTitle)
    val smoking: StringResource = StringResource(StringIds.smoking)
    val nonSmoking: StringResource = StringResource(StringIds.nonSmoking)
    val noPreference: StringResource = StringResource(StringIds.noPreference)
    val oneDouble: StringResource = StringResource(StringIds.oneDouble)
    val twoDouble: StringResource = StringResource(StringIds.twoDouble)
    val oneQueen: StringResource = StringResource(StringIds.oneQueen)
    val twoQueen: StringResource = StringResource(StringIds.twoQueen)
    val king: StringResource = StringResource(StringIds.king)
    val loadingMessage: StringResource = StringResource(StringIds.loadingMessage)
    /**
     * StringToken1 through StringToken26 are public. StringToken1 wraps the same id as
     * DefaultTokens.StringToken1, so both containers point at one resource.
     */
    val StringToken1: StringResource = StringResource(StringIds.stringToken1)
    val StringToken2: StringResource = StringResource(StringIds.stringToken2)
    val StringToken3: StringResource = StringResource(StringIds.stringToken3)
    val StringToken4: StringResource = StringResource(StringIds.stringToken4)
    val StringToken5: StringResource = StringResource(StringIds.stringToken5)
    val StringToken6: StringResource = StringResource(StringIds.stringToken6)
    val StringToken7: StringResource = StringResource(StringIds.stringToken7)
    val StringToken8: StringResource = StringResource(StringIds.stringToken8)
    val StringToken9: StringResource = StringResource(StringIds.stringToken9)
    val StringToken10: StringResource = StringResource(StringIds.stringToken10)
    val StringToken11: StringResource = StringResource(StringIds.stringToken11)
    val StringToken12: StringResource = StringResource(StringIds.stringToken12)
    val StringToken13: StringResource = StringResource(StringIds.stringToken13)
    val StringToken14: StringResource = StringResource(StringIds.stringToken14)
    val StringToken15: StringResource = StringResource(StringIds.stringToken15)
    val StringToken16: StringResource = StringResource(StringIds.stringToken16)
    val StringToken17: StringResource = StringResource(StringIds.stringToken17)
    val StringToken18: StringResource = StringResource(StringIds.stringToken18)
    val StringToken19: StringResource = StringResource(StringIds.stringToken19)
    val StringToken20: StringResource = StringResource(StringIds.stringToken20)
    val StringToken21: StringResource = StringResource(StringIds.stringToken21)
    val StringToken22: StringResource = StringResource(StringIds.stringToken22)
    val StringToken23: StringResource = StringResource(StringIds.stringToken23)
    val StringToken24: StringResource = StringResource(StringIds.stringToken24)
    val StringToken25: StringResource = StringResource(StringIds.stringToken25)
    val StringToken26: StringResource = StringResource(StringIds.stringToken26)
    /**
     * StringToken27 through StringToken35 are private, so outside code reaches them only as
     * elements of values().
     */
    private val StringToken27: StringResource = StringResource(StringIds.stringToken27)
    private val StringToken28: StringResource = StringResource(StringIds.stringToken28)
    private val StringToken29: StringResource = StringResource(StringIds.stringToken29)
    private val StringToken30: StringResource = StringResource(StringIds.stringToken30)
    private val StringToken31: StringResource = StringResource(StringIds.stringToken31)
    private val StringToken32: StringResource = StringResource(StringIds.stringToken32)
    private val StringToken33: StringResource = StringResource(StringIds.stringToken33)
    private val StringToken34: StringResource = StringResource(StringIds.stringToken34)
    private val StringToken35: StringResource = StringResource(StringIds.stringToken35)

    /**
     * Returns 46 resources: first the 35 numbered tokens in ascending order, then the 11 named
     * ones. Any caller that indexes into the list depends on this order.
     */
    override fun values(): List<StringResource> = listOf(
        StringToken1,
        StringToken2,
        StringToken3,
        StringToken4,
        StringToken5,
        StringToken6,
        StringToken7,
        StringToken8,
        StringToken9,
        StringToken10,
        StringToken11,
        StringToken12,
        StringToken13,
        StringToken14,
        StringToken15,
        StringToken16,
        StringToken17,
        StringToken18,
        StringToken19,
        StringToken20,
        StringToken21,
        StringToken22,
        StringToken23,
        StringToken24,
        StringToken25,
        StringToken26,
        StringToken27,
        StringToken28,
        StringToken29,
        StringToken30,
        StringToken31,
        StringToken32,
        StringToken33,
        StringToken34,
        StringToken35,
        appPreferences,
        roomPreferencesTitle,
        smoking,
        nonSmoking,
        noPreference,
        oneDouble,
        twoDouble,
        oneQueen,
        twoQueen,
        king,
        loadingMessage,
    )
}
