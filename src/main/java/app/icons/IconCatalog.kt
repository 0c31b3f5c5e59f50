/*
 * IconCatalog holds one prebuilt FormattedText for each id in IconIds and returns it from a getter
 * of the matching name. Each getter returns the stored property, so every call gives back the same
 * instance rather than building a new one. Callers depend only on the getter names; the text
 * behind each getter is the IconIds value of the same name.
 */
package app.icons

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * As a Kotlin object, IconCatalog is initialised on first access, and every text property is built
 * at that time in declaration order.
 */
object IconCatalog : TypedResourceKey<FormattedText> {
  private val symbolMap = SymbolMap()

  /**
   * Each text is built from its own IconIds value alone, so changing the order of these properties
   * does not change any getter's result.
   */
  private val bravoText =
    FormattedText(value = IconIds.bravo)

  /**
   * Returns the stored bravoText with no further work.
   */
  fun bravo(): FormattedText {
    return bravoText
  }

  private val deltaText =
    FormattedText(value = IconIds.delta)

  fun delta(): FormattedText {
    return deltaText
  }

  private val foxtrotText =
    FormattedText(value = IconIds.foxtrot)

  fun foxtrot(): FormattedText {
    return foxtrotText
  }

  private val indiaText =
    FormattedText(value = IconIds.india)

  fun india(): FormattedText {
    return indiaText
  }

  private val limaText =
    FormattedText(value = IconIds.lima)

  fun lima(): FormattedText {
    return limaText
  }

  private val novemberText =
    FormattedText(value = IconIds.november)

  fun november(): FormattedText {
    return novemberText
  }

  private val echoText =
    FormattedText(value = IconIds.echo)

  fun echo(): FormattedText {
    return echoText
  }

  private val golfText =
    FormattedText(value = IconIds.golf)

  fun golf(): FormattedText {
    return golfText
  }

  private val mikeText =
    FormattedText(value = IconIds.mike)

  fun mike(): FormattedText {
    return mikeText
  }

  private val oscarText =
    FormattedText(value = IconIds.oscar)

  fun oscar(): FormattedText {
    return oscarText
  }

  private val juliettText =
    FormattedText(value = IconIds.juliett)

  fun juliett(): FormattedText {
    return juliettText
  }

  private val papaText =
    FormattedText(value = IconIds.papa)

  fun papa(): FormattedText {
    return papaText
  }

  private val romeoText =
    FormattedText(value = IconIds.romeo)

  fun romeo(): FormattedText {
    return romeoText
  }

  private val sierraText =
    FormattedText(value = IconIds.sierra)

  fun sierra(): FormattedText {
    return sierraText
  }

  private val tangoText =
    FormattedText(value = IconIds.tango)

  fun tango(): FormattedText {
    return tangoText
  }

  private val uniformText =
    FormattedText(value = IconIds.uniform)

  fun uniform(): FormattedText {
    return uniformText
  }

  /**
   * coco and baker follow the same pattern: one stored text, taken from the IconIds entry with the
   * same name.
   */
  private val cocoText =
    FormattedText(value = IconIds.coco)

  fun coco(): FormattedText {
    return cocoText
  }

  private val bakerText =
    FormattedText(value = IconIds.baker)

  fun baker(): FormattedText {
    return bakerText
  }

  private val kiloText =
    FormattedText(value = IconIds.kilo)

  fun kilo(): FormattedText {
    return kiloText
  }

  private val quebecText =
    FormattedText(value = IconIds.quebec)

  fun quebec(): FormattedText {
    return quebecText
  }

  private val victorText =
    FormattedText(value = IconIds.victor)

  fun victor(): FormattedText {
    return victorText
  }

  /**
   * alpha comes after most of the other entries; declaration order does not matter here because no
   * text refers to another.
   */
  private val alphaText =
    FormattedText(value = IconIds.alpha)

  fun alpha(): FormattedText {
    return alphaText
  }

  private val hotelText =
    FormattedText(value = IconIds.hotel)

  fun hotel(): FormattedText {
    return hotelText
  }

  private val charlieText =
    FormattedText(value = IconIds.charlie)

  fun charlie(): FormattedText {
    return charlieText
  }

  private val ableText =
    FormattedText(value = IconIds.able)

  fun able(): FormattedText {
    return ableText
  }

  private val whiskeyText =
    FormattedText(value = IconIds.whiskey)

  fun whiskey(): FormattedText {
    return whiskeyText
  }

  private val zuluText =
    FormattedText(value = IconIds.zulu)

  fun zulu(): FormattedText {
    return zuluText
  }

  private val yankeeText =
    FormattedText(value = IconIds.yankee)

  fun yankee(): FormattedText {
    return yankeeText
  }

  private val xrayText =
    FormattedText(value = IconIds.xray)

  /**
   * Returns the stored xrayText, as every getter in this object returns its own stored text.
   */
  fun xray(): FormattedText {
    return xrayText
  }
}
