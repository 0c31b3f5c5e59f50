/*
 * Declares the moko-resources string container for this module: fifty-three numbered slots plus
 * two named entries, each a StringResource wrapping an id from ResourceIdsCore. Screens read the
 * public slots and the two getters directly. values() lists every entry, private ones included, in
 * slot order and then the two named entries. Every field is built once, when the object is first
 * touched, and nothing is changed afterwards.
 */
package about.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Internal, so only code in this module can reach these resources directly.
 */
internal object IconSet : ResourceContainer<StringResource> {
    /**
     * Required by the ResourceContainer contract and built here with no arguments.
     */
    override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

    /**
     * Each slot wraps the ResourceIdsCore id with the same number. Renumbering a field without its
     * id breaks that pairing.
     */
    val iconSlot1 = StringResource(ResourceIdsCore.iconSlot1Id)
    val iconSlot2 = StringResource(ResourceIdsCore.iconSlot2Id)
    val iconSlot3 = StringResource(ResourceIdsCore.iconSlot3Id)
    val iconSlot4 = StringResource(ResourceIdsCore.iconSlot4Id)
    val iconSlot5 = StringResource(ResourceIdsCore.iconSlot5Id)
    val iconSlot6 = StringResource(ResourceIdsCore.iconSlot6Id)
    val iconSlot7 = StringResource(ResourceIdsCore.iconSlot7Id)
    val iconSlot8 = StringResource(ResourceIdsCore.iconSlot8Id)
    val iconSlot9 = StringResource(ResourceIdsCore.iconSlot9Id)
    val iconSlot10 = StringResource(ResourceIdsCore.iconSlot10Id)
    val iconSlot11 = StringResource(ResourceIdsCore.iconSlot11Id)
    val iconSlot12 = StringResource(ResourceIdsCore.iconSlot12Id)
    val iconSlot13 = StringResource(ResourceIdsCore.iconSlot13Id)
    val iconSlot14 = StringResource(ResourceIdsCore.iconSlot14Id)
    val iconSlot15 = StringResource(ResourceIdsCore.iconSlot15Id)
    /**
     * Slots 16 to 18, 43 and 49 to 53 are private, so other code cannot name them; they appear
     * only through values().
     */
    private val iconSlot16 = StringResource(ResourceIdsCore.iconSlot16Id)
    private val iconSlot17 = StringResource(ResourceIdsCore.iconSlot17Id)
    private val iconSlot18 = StringResource(ResourceIdsCore.iconSlot18Id)
    val iconSlot19 = StringResource(ResourceIdsCore.iconSlot19Id)
    val iconSlot20 = StringResource(ResourceIdsCore.iconSlot20Id)
    val iconSlot21 = StringResource(ResourceIdsCore.iconSlot21Id)
    val iconSlot22 = StringResource(ResourceIdsCore.iconSlot22Id)
    val iconSlot23 = StringResource(ResourceIdsCore.iconSlot23Id)
    val iconSlot24 = StringResource(ResourceIdsCore.iconSlot24Id)
    val iconSlot25 = StringResource(ResourceIdsCore.iconSlot25Id)
    val iconSlot26 = StringResource(ResourceIdsCore.iconSlot26Id)
    val iconSlot27 = StringResource(ResourceIdsCore.iconSlot27Id)
    val iconSlot28 = StringResource(ResourceIdsCore.iconSlot28Id)
    val iconSlot29 = StringResource(ResourceIdsCore.iconSlot29Id)
    val iconSlot30 = StringResource(ResourceIdsCore.iconSlot30Id)
    val iconSlot31 = StringResource(ResourceIdsCore.iconSlot31Id)
    val iconSlot32 = StringResource(ResourceIdsCore.iconSlot32Id)
    val iconSlot33 = StringResource(ResourceIdsCore.iconSlot33Id)
    val iconSlot34 = StringResource(ResourceIdsCore.iconSlot34Id)
    val iconSlot35 = StringResource(ResourceIdsCore.iconSlot35Id)
    val iconSlot36 = StringResource(ResourceIdsCore.iconSlot36Id)
    val iconSlot37 = StringResource(ResourceIdsCore.iconSlot37Id)
    val iconSlot38 = StringResource(ResourceIdsCore.iconSlot38Id)
    val iconSlot39 = StringResource(ResourceIdsCore.iconSlot39Id)
    val iconSlot40 = StringResource(ResourceIdsCore.iconSlot40Id)
    val iconSlot41 = StringResource(ResourceIdsCore.iconSlot41Id)
    val iconSlot42 = StringResource(ResourceIdsCore.iconSlot42Id)
    /**
     * Private like slots 16 to 18, yet still listed by values() at position 43.
     */
    private val iconSlot43 = StringResource(ResourceIdsCore.iconSlot43Id)
    val iconSlot44 = StringResource(ResourceIdsCore.iconSlot44Id)
    val iconSlot45 = StringResource(ResourceIdsCore.iconSlot45Id)
    val iconSlot46 = StringResource(ResourceIdsCore.iconSlot46Id)
    val iconSlot47 = StringResource(ResourceIdsCore.iconSlot47Id)
    val iconSlot48 = StringResource(ResourceIdsCore.iconSlot48Id)
    /**
     * The last five slots are all private; values() still lists them before the two named entries.
     */
    private val iconSlot49 = StringResource(ResourceIdsCore.iconSlot49Id)
    private val iconSlot50 = StringResource(ResourceIdsCore.iconSlot50Id)
    private val iconSlot51 = StringResource(ResourceIdsCore.iconSlot51Id)
    private val iconSlot52 = StringResource(ResourceIdsCore.iconSlot52Id)
    private val iconSlot53 = StringResource(ResourceIdsCore.iconSlot53Id)


    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    fun getCountryLabel(): StringResource = StringResource(ResourceIdsCore.countryLabelId)
    /**
     * Unlike the slots, both getters build a new StringResource on every call, each wrapping the
     * same id each time.
     */
    fun getUomsName(): StringResource = StringResource(ResourceIdsCore.uomsNameId)

    /**
     * Returns 55 entries: slots 1 to 53 in numeric order, then the getCountryLabel and getUomsName
     * entries. The list is rebuilt on each call, and the two named entries are fresh instances
     * from their getters.
     */
    override fun values(): List<StringResource> = listOf(
        iconSlot1,
        iconSlot2,
        iconSlot3,
        iconSlot4,
        iconSlot5,
        iconSlot6,
        iconSlot7,
        iconSlot8,
        iconSlot9,
        iconSlot10,
        iconSlot11,
        iconSlot12,
        iconSlot13,
        iconSlot14,
        iconSlot15,
        iconSlot16,
        iconSlot17,
        iconSlot18,
        iconSlot19,
        iconSlot20,
        iconSlot21,
        iconSlot22,
        iconSlot23,
        iconSlot24,
        iconSlot25,
        iconSlot26,
        iconSlot27,
        iconSlot28,
        iconSlot29,
        iconSlot30,
        iconSlot31,
        iconSlot32,
        iconSlot33,
        iconSlot34,
        iconSlot35,
        iconSlot36,
        iconSlot37,
        iconSlot38,
        iconSlot39,
        iconSlot40,
        iconSlot41,
        iconSlot42,
        iconSlot43,
        iconSlot44,
        iconSlot45,
        iconSlot46,
        iconSlot47,
        iconSlot48,
        iconSlot49,
        iconSlot50,
        iconSlot51,
        iconSlot52,
        iconSlot53,
        getCountryLabel(),
        getUomsName(),
    )
}
