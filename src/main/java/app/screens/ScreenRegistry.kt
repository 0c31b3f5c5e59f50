/*
 * Holds FormattedText entries for the screen, each wrapping one string resource ID. The named
 * entries take their IDs from R.string, and the textN entries take theirs from ResourceIds. The
 * object is itself a TypedResourceKey of FormattedText. Callers read entries as properties of the
 * object. Entries marked private, like symbolMap, are reachable only from inside it.
 */
package app.screens

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey
import com.drabenix.android.R

/**
 * This is a different type from the Voyager ScreenRegistry imported in QueueModule. Being a Kotlin
 * object, its properties are built once, in declaration order, when any member is first accessed.
 */
object ScreenRegistry : TypedResourceKey<FormattedText> {

    /**
     * This is private, so no code outside this object can reach it. It is created together with
     * the other properties on first access.
     */
    private val symbolMap = SymbolMap()

    /**
     * The named entries refer to generated R.string IDs, so renaming or removing one of those
     * string resources makes this line fail to compile.
     */
    val accessibleLabel = FormattedText(R.string.screenRegistry_accessibleLabel)
    val amenitiesButtonLabel = FormattedText(R.string.screenRegistry_amenitiesButtonLabel)
    val amenitiesTitle = FormattedText(R.string.screenRegistry_amenitiesTitle)
    val awardBestOfChoice = FormattedText(R.string.screenRegistry_awardBestOfChoice)
    val awardGold = FormattedText(R.string.screenRegistry_awardGold)
    val awardPlatinum = FormattedText(R.string.screenRegistry_awardPlatinum)
    val awardRingOfHonor = FormattedText(R.string.screenRegistry_awardRingOfHonor)
    val extraBedOccupancyLabel = FormattedText(R.string.screenRegistry_extraBedOccupancyLabel)
    val flashSaleDiscount = FormattedText(R.string.screenRegistry_flashSaleDiscount)
    val flashSaleLabel = FormattedText(R.string.screenRegistry_flashSaleLabel)
    val maxOccupancyLabel = FormattedText(R.string.screenRegistry_maxOccupancyLabel)
    val modifyButton = FormattedText(R.string.screenRegistry_modifyButton)
    val nonSmokingLabel = FormattedText(R.string.screenRegistry_nonSmokingLabel)
    val photosButtonLabel = FormattedText(R.string.screenRegistry_photosButtonLabel)
    val pointsRateAlert = FormattedText(R.string.screenRegistry_pointsRateAlert)
    val rateAmountLabel = FormattedText(R.string.screenRegistry_rateAmountLabel)
    val reviewsTitle = FormattedText(R.string.screenRegistry_reviewsTitle)
    val rewardsEligibleLabel = FormattedText(R.string.screenRegistry_rewardsEligibleLabel)
    val roomsTitle = FormattedText(R.string.screenRegistry_roomsTitle)
    val sectionTitle = FormattedText(R.string.screenRegistry_sectionTitle)
    val signInButton = FormattedText(R.string.screenRegistry_signInButton)
    val signInMessage = FormattedText(R.string.screenRegistry_signInMessage)
    val signInTitle = FormattedText(R.string.screenRegistry_signInTitle)
    /**
     * This is the last entry taken from R.string. Entries after it use ResourceIds.
     */
    val srdOrPpcAmountLabel = FormattedText(R.string.screenRegistry_srdOrPpcAmountLabel)

    /**
     * The textN entries take their IDs from ResourceIds rather than R.string. Of these, text1,
     * text8, text9, text13, text14, text24, text43, text49, text50 and text71 are private, and
     * callers outside this object cannot reference them.
     */
    private val text1 = FormattedText(ResourceIds.text1)
    /**
     * Public textN entries are read as ScreenRegistry.textN. Making one private would break every
     * such caller.
     */
    val text2 = FormattedText(ResourceIds.text2)
    val text3 = FormattedText(ResourceIds.text3)
    val text4 = FormattedText(ResourceIds.text4)
    val text5 = FormattedText(ResourceIds.text5)
    val text6 = FormattedText(ResourceIds.text6)
    val text7 = FormattedText(ResourceIds.text7)
    /**
     * This entry and the next one are private.
     */
    private val text8 = FormattedText(ResourceIds.text8)
    private val text9 = FormattedText(ResourceIds.text9)
    val text10 = FormattedText(ResourceIds.text10)
    val text11 = FormattedText(ResourceIds.text11)
    val text12 = FormattedText(ResourceIds.text12)
    /**
     * text13 and text14 are private.
     */
    private val text13 = FormattedText(ResourceIds.text13)
    private val text14 = FormattedText(ResourceIds.text14)
    val text15 = FormattedText(ResourceIds.text15)
    val text16 = FormattedText(ResourceIds.text16)
    val text17 = FormattedText(ResourceIds.text17)
    val text18 = FormattedText(ResourceIds.text18)
    val text19 = FormattedText(ResourceIds.text19)
    val text20 = FormattedText(ResourceIds.text20)
    val text21 = FormattedText(ResourceIds.text21)
    val text22 = FormattedText(ResourceIds.text22)
    val text23 = FormattedText(ResourceIds.text23)
    /**
     * This entry is private.
     */
    private val text24 = FormattedText(ResourceIds.text24)
    val text25 = FormattedText(ResourceIds.text25)
    val text26 = FormattedText(ResourceIds.text26)
    val text27 = FormattedText(ResourceIds.text27)
    val text28 = FormattedText(ResourceIds.text28)
    val text29 = FormattedText(ResourceIds.text29)
    val text30 = FormattedText(ResourceIds.text30)
    val text31 = FormattedText(ResourceIds.text31)
    val text32 = FormattedText(ResourceIds.text32)
    val text33 = FormattedText(ResourceIds.text33)
    val text34 = FormattedText(ResourceIds.text34)
    val text35 = FormattedText(ResourceIds.text35)
    val text36 = FormattedText(ResourceIds.text36)
    val text37 = FormattedText(ResourceIds.text37)
    val text38 = FormattedText(ResourceIds.text38)
    val text39 = FormattedText(ResourceIds.text39)
    val text40 = FormattedText(ResourceIds.text40)
    val text41 = FormattedText(ResourceIds.text41)
    val text42 = FormattedText(ResourceIds.text42)
    /**
     * This entry is private.
     */
    private val text43 = FormattedText(ResourceIds.text43)
    val text44 = FormattedText(ResourceIds.text44)
    val text45 = FormattedText(ResourceIds.text45)
    val text46 = FormattedText(ResourceIds.text46)
    val text47 = FormattedText(ResourceIds.text47)
    val text48 = FormattedText(ResourceIds.text48)
    /**
     * This entry and text50 are private.
     */
    private val text49 = FormattedText(ResourceIds.text49)
    private val text50 = FormattedText(ResourceIds.text50)
    val text51 = FormattedText(ResourceIds.text51)
    val text52 = FormattedText(ResourceIds.text52)
    val text53 = FormattedText(ResourceIds.text53)
    val text54 = FormattedText(ResourceIds.text54)
    val text55 = FormattedText(ResourceIds.text55)
    val text56 = FormattedText(ResourceIds.text56)
    val text57 = FormattedText(ResourceIds.text57)
    val text58 = FormattedText(ResourceIds.text58)
    val text59 = FormattedText(ResourceIds.text59)
    val text60 = FormattedText(ResourceIds.text60)
    val text61 = FormattedText(ResourceIds.text61)
    val text62 = FormattedText(ResourceIds.text62)
    val text63 = FormattedText(ResourceIds.text63)
    val text64 = FormattedText(ResourceIds.text64)
    val text65 = FormattedText(ResourceIds.text65)
    val text66 = FormattedText(ResourceIds.text66)
    val text67 = FormattedText(ResourceIds.text67)
    val text68 = FormattedText(ResourceIds.text68)
    val text69 = FormattedText(ResourceIds.text69)
    val text70 = FormattedText(ResourceIds.text70)
    /**
     * This entry is private, and it is the last private one in the object.
     */
    private val text71 = FormattedText(ResourceIds.text71)
    val text72 = FormattedText(ResourceIds.text72)
    val text73 = FormattedText(ResourceIds.text73)
    val text74 = FormattedText(ResourceIds.text74)
    val text75 = FormattedText(ResourceIds.text75)
    val text76 = FormattedText(ResourceIds.text76)
    val text77 = FormattedText(ResourceIds.text77)
    val text78 = FormattedText(ResourceIds.text78)
    val text79 = FormattedText(ResourceIds.text79)
    val text80 = FormattedText(ResourceIds.text80)
    val text81 = FormattedText(ResourceIds.text81)
    val text82 = FormattedText(ResourceIds.text82)
    val text83 = FormattedText(ResourceIds.text83)
    val text84 = FormattedText(ResourceIds.text84)
    /**
     * This is the last entry. Anything appended after it is initialized after all other properties
     * of the object.
     */
    val text85 = FormattedText(ResourceIds.text85)
}
