package chi.mobile.feature.tellenix

/**
 * Each id repeats its constant's name exactly.
 */
enum class TellenixPage(val id: String) {
  DEFAULT("DEFAULT"),
  GDP("GDP"),
  HOME("HOME"),
  HOME_FOOTER("HOME_FOOTER"),
  HOME_HERO("HOME_HERO"),
  REWARDS("REWARDS"),
  PROP("PROP"),
  RATES("RATES"),
  SERP("SERP"),
  CONFIRMATION("CONFIRMATION");

  /**
   * An empty companion lets extensions be declared on TellenixPage.Companion.
   */
  companion object
}
