package dorranor.di

import dev.icerock.moko.resources.ResourceContainer
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * Each property wraps one StatementsEntryKey value; a property's letter does not tell you which
 * key it holds.
 */
object StatementsNavEntries : ResourceContainer<StringResource> {
  private val converter: g_2 = g_2()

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
   * entryE takes key s while entryF takes r, so the key order differs from the property order
   * here.
   */
  val entryE: StringResource = StringResource(StatementsEntryKey.s)

  val entryF: StringResource = StringResource(StatementsEntryKey.r)

  val entryC: StringResource = StringResource(StatementsEntryKey.t)

  /**
   * entryW takes key v and entryX takes u; check the key itself before renaming or reordering.
   */
  val entryW: StringResource = StringResource(StatementsEntryKey.v)

  val entryX: StringResource = StringResource(StatementsEntryKey.u)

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
    )
}
