package dorranor.di

import app.resources4.e_2
import app.resources4.g_2
import app.resources4.h_2

/**
 * Each property wraps one StatementsEntryKey value; a property's letter does not tell you which
 * key it holds.
 */
object StatementsNavEntries : e_2<h_2> {
  private val converter: g_2 = g_2()

  val entryV: h_2 = h_2(StatementsEntryKey.a)

  val entryK: h_2 = h_2(StatementsEntryKey.b)

  val entryT: h_2 = h_2(StatementsEntryKey.c)

  val entryI: h_2 = h_2(StatementsEntryKey.d)

  val entryG: h_2 = h_2(StatementsEntryKey.e)

  val entryU: h_2 = h_2(StatementsEntryKey.f)

  val entryJ: h_2 = h_2(StatementsEntryKey.g)

  val entryL: h_2 = h_2(StatementsEntryKey.h)

  val entryP: h_2 = h_2(StatementsEntryKey.i)

  val entryH: h_2 = h_2(StatementsEntryKey.j)

  val entryO: h_2 = h_2(StatementsEntryKey.k)

  val entryM: h_2 = h_2(StatementsEntryKey.l)

  val entryS: h_2 = h_2(StatementsEntryKey.m)

  val entryR: h_2 = h_2(StatementsEntryKey.n)

  val entryQ: h_2 = h_2(StatementsEntryKey.o)

  val entryN: h_2 = h_2(StatementsEntryKey.p)

  val entryD: h_2 = h_2(StatementsEntryKey.q)

  /**
   * entryE takes key s while entryF takes r, so the key order differs from the property order
   * here.
   */
  val entryE: h_2 = h_2(StatementsEntryKey.s)

  val entryF: h_2 = h_2(StatementsEntryKey.r)

  val entryC: h_2 = h_2(StatementsEntryKey.t)

  /**
   * entryW takes key v and entryX takes u; check the key itself before renaming or reordering.
   */
  val entryW: h_2 = h_2(StatementsEntryKey.v)

  val entryX: h_2 = h_2(StatementsEntryKey.u)
}
