package about.di

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Internal, so it is visible only in this module. The object is created once, on first access, and
 * all slot values are built then.
 */
internal object IconSet : e_2<h_2> {
    private val iconFactory = g_2()

    /**
     * Each slot wraps the ResourceIdsCore id with the same number. Renumbering one side alone
     * pairs slots with the wrong ids.
     */
    val iconSlot1 = h_2(ResourceIdsCore.iconSlot1Id)
    val iconSlot2 = h_2(ResourceIdsCore.iconSlot2Id)
    val iconSlot3 = h_2(ResourceIdsCore.iconSlot3Id)
    val iconSlot4 = h_2(ResourceIdsCore.iconSlot4Id)
    val iconSlot5 = h_2(ResourceIdsCore.iconSlot5Id)
    val iconSlot6 = h_2(ResourceIdsCore.iconSlot6Id)
    val iconSlot7 = h_2(ResourceIdsCore.iconSlot7Id)
    val iconSlot8 = h_2(ResourceIdsCore.iconSlot8Id)
    val iconSlot9 = h_2(ResourceIdsCore.iconSlot9Id)
    val iconSlot10 = h_2(ResourceIdsCore.iconSlot10Id)
    val iconSlot11 = h_2(ResourceIdsCore.iconSlot11Id)
    val iconSlot12 = h_2(ResourceIdsCore.iconSlot12Id)
    val iconSlot13 = h_2(ResourceIdsCore.iconSlot13Id)
    val iconSlot14 = h_2(ResourceIdsCore.iconSlot14Id)
    val iconSlot15 = h_2(ResourceIdsCore.iconSlot15Id)
    /**
     * Slots 16 to 18 are private and reachable only from inside IconSet.
     */
    private val iconSlot16 = h_2(ResourceIdsCore.iconSlot16Id)
    private val iconSlot17 = h_2(ResourceIdsCore.iconSlot17Id)
    private val iconSlot18 = h_2(ResourceIdsCore.iconSlot18Id)
    val iconSlot19 = h_2(ResourceIdsCore.iconSlot19Id)
    val iconSlot20 = h_2(ResourceIdsCore.iconSlot20Id)
    val iconSlot21 = h_2(ResourceIdsCore.iconSlot21Id)
    val iconSlot22 = h_2(ResourceIdsCore.iconSlot22Id)
    val iconSlot23 = h_2(ResourceIdsCore.iconSlot23Id)
    val iconSlot24 = h_2(ResourceIdsCore.iconSlot24Id)
    val iconSlot25 = h_2(ResourceIdsCore.iconSlot25Id)
    val iconSlot26 = h_2(ResourceIdsCore.iconSlot26Id)
    val iconSlot27 = h_2(ResourceIdsCore.iconSlot27Id)
    val iconSlot28 = h_2(ResourceIdsCore.iconSlot28Id)
    val iconSlot29 = h_2(ResourceIdsCore.iconSlot29Id)
    val iconSlot30 = h_2(ResourceIdsCore.iconSlot30Id)
    val iconSlot31 = h_2(ResourceIdsCore.iconSlot31Id)
    val iconSlot32 = h_2(ResourceIdsCore.iconSlot32Id)
    val iconSlot33 = h_2(ResourceIdsCore.iconSlot33Id)
    val iconSlot34 = h_2(ResourceIdsCore.iconSlot34Id)
    val iconSlot35 = h_2(ResourceIdsCore.iconSlot35Id)
    val iconSlot36 = h_2(ResourceIdsCore.iconSlot36Id)
    val iconSlot37 = h_2(ResourceIdsCore.iconSlot37Id)
    val iconSlot38 = h_2(ResourceIdsCore.iconSlot38Id)
    val iconSlot39 = h_2(ResourceIdsCore.iconSlot39Id)
    val iconSlot40 = h_2(ResourceIdsCore.iconSlot40Id)
    val iconSlot41 = h_2(ResourceIdsCore.iconSlot41Id)
    val iconSlot42 = h_2(ResourceIdsCore.iconSlot42Id)
    /**
     * Private, unlike its neighbours. Callers outside IconSet cannot use slot 43.
     */
    private val iconSlot43 = h_2(ResourceIdsCore.iconSlot43Id)
    val iconSlot44 = h_2(ResourceIdsCore.iconSlot44Id)
    val iconSlot45 = h_2(ResourceIdsCore.iconSlot45Id)
    val iconSlot46 = h_2(ResourceIdsCore.iconSlot46Id)
    val iconSlot47 = h_2(ResourceIdsCore.iconSlot47Id)
    val iconSlot48 = h_2(ResourceIdsCore.iconSlot48Id)
    /**
     * Slots 49 to 53 are private as well. Making one public widens the object's surface.
     */
    private val iconSlot49 = h_2(ResourceIdsCore.iconSlot49Id)
    private val iconSlot50 = h_2(ResourceIdsCore.iconSlot50Id)
    private val iconSlot51 = h_2(ResourceIdsCore.iconSlot51Id)
    private val iconSlot52 = h_2(ResourceIdsCore.iconSlot52Id)
    private val iconSlot53 = h_2(ResourceIdsCore.iconSlot53Id)
}
