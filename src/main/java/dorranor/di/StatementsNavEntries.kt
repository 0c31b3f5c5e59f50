/*
 * Collects the statement feature's localized text as moko-resources StringResource values inside
 * one ResourceContainer object, and builds each value from a key in StatementsEntryKey. Screens
 * can read a single entry through its property, while values() hands the whole set to code that
 * walks every string of the container. The object holds no mutable state, and all entries are
 * created once, when the object is first accessed.
 */
package dorranor.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

object StatementsNavEntries : ResourceContainer<StringResource> {
  /**
   * ResourceContainer requires platform details, and this one is built with no arguments.
   */
  override val __platformDetails: ResourcePlatformDetails = ResourcePlatformDetails()

  /**
   * In the single-letter group, the letter in the property name does not follow the key: entryV
   * reads key a and entryK reads key b. To find which key a property uses, look at its initializer
   * rather than its name.
   */
  val entryV: StringResource = StringResource(StatementsEntryKey.a)

  val entryK: StringResource = StringResource(StatementsEntryKey.b)

  val entryT: StringResource = StringResource(StatementsEntryKey.c)

  val entryI: StringResource = StringResource(StatementsEntryKey.d)

  val entryG: StringResource = StringResource(StatementsEntryKey.e)

  val entryU: StringResource = StringResource(StatementsEntryKey.f)

  val entryJ: StringResource = StringResource(StatementsEntryKey.g)

  val entryL: StringResource = StringResource(StatementsEntryKey.h)

  val entryP: StringResource = StringResource(StatementsEntryKey.i)

  val entryH: StringResource = StringResource(StatementsEntryKey.j)

  val entryO: StringResource = StringResource(StatementsEntryKey.k)

  val entryM: StringResource = StringResource(StatementsEntryKey.l)

  val entryS: StringResource = StringResource(StatementsEntryKey.m)

  val entryR: StringResource = StringResource(StatementsEntryKey.n)

  val entryQ: StringResource = StringResource(StatementsEntryKey.o)

  val entryN: StringResource = StringResource(StatementsEntryKey.p)

  val entryD: StringResource = StringResource(StatementsEntryKey.q)

  /**
   * The keys also skip order here: entryE reads s and entryF reads r, and further down entryW
   * reads v and entryX reads u.
   */
  val entryE: StringResource = StringResource(StatementsEntryKey.s)

  val entryF: StringResource = StringResource(StatementsEntryKey.r)

  val entryC: StringResource = StringResource(StatementsEntryKey.t)

  val entryW: StringResource = StringResource(StatementsEntryKey.v)

  val entryX: StringResource = StringResource(StatementsEntryKey.u)

  /**
   * From here on, each property has the same name as the key it wraps.
   */
  val statementsTitle: StringResource = StringResource(StatementsEntryKey.statementsTitle)

  val screenTitle: StringResource = StringResource(StatementsEntryKey.screenTitle)

  /**
   * These two property names start with a capital letter, matching their key names exactly.
   */
  val StatementHistoryUnavailable: StringResource = StringResource(StatementsEntryKey.StatementHistoryUnavailable)

  val StatementHistoryUnavailableHasNoHistory: StringResource = StringResource(StatementsEntryKey.StatementHistoryUnavailableHasNoHistory)

  val headerLabel: StringResource = StringResource(StatementsEntryKey.headerLabel)

  val valuePlaceholder: StringResource = StringResource(StatementsEntryKey.valuePlaceholder)

  val infoLabel: StringResource = StringResource(StatementsEntryKey.infoLabel)

  val infoDescription: StringResource = StringResource(StatementsEntryKey.infoDescription)

  val infoNote: StringResource = StringResource(StatementsEntryKey.infoNote)

  val infoHint: StringResource = StringResource(StatementsEntryKey.infoHint)

  val infoFooter: StringResource = StringResource(StatementsEntryKey.infoFooter)

  val choiceButtonLabel: StringResource = StringResource(StatementsEntryKey.choiceButtonLabel)

  val firstSectionLabel: StringResource = StringResource(StatementsEntryKey.firstSectionLabel)

  val firstSectionTitle: StringResource = StringResource(StatementsEntryKey.firstSectionTitle)

  val secondSectionLabel: StringResource = StringResource(StatementsEntryKey.secondSectionLabel)

  val secondSectionTitle: StringResource = StringResource(StatementsEntryKey.secondSectionTitle)

  val thirdSectionLabel: StringResource = StringResource(StatementsEntryKey.thirdSectionLabel)

  val thirdSectionTitle: StringResource = StringResource(StatementsEntryKey.thirdSectionTitle)

  val forfeitingTitle: StringResource = StringResource(StatementsEntryKey.forfeitingTitle)

  val forfeitingMessage: StringResource = StringResource(StatementsEntryKey.forfeitingMessage)

    /**
     * Lists all 42 properties in declaration order, 22 single-letter entries followed by 20 named
     * ones, and builds a new list on each call. A property added above is left out of this list
     * unless it is added here as well.
     */
    override fun values(): List<StringResource> = listOf(
        entryV,
        entryK,
        entryT,
        entryI,
        entryG,
        entryU,
        entryJ,
        entryL,
        entryP,
        entryH,
        entryO,
        entryM,
        entryS,
        entryR,
        entryQ,
        entryN,
        entryD,
        entryE,
        entryF,
        entryC,
        entryW,
        entryX,
        statementsTitle,
        screenTitle,
        StatementHistoryUnavailable,
        StatementHistoryUnavailableHasNoHistory,
        headerLabel,
        valuePlaceholder,
        infoLabel,
        infoDescription,
        infoNote,
        infoHint,
        infoFooter,
        choiceButtonLabel,
        firstSectionLabel,
        firstSectionTitle,
        secondSectionLabel,
        secondSectionTitle,
        thirdSectionLabel,
        thirdSectionTitle,
        forfeitingTitle,
        forfeitingMessage,
    )
}
