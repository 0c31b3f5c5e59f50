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
   * Extensions may be declared on TellenixPage.Companion too.
   */
  companion object {
    /**
     * The page whose id is [name], ignoring case; DEFAULT for a name no page has.
     */
    fun fromName(name: String): TellenixPage =
      entries.firstOrNull { it.id.equals(name, ignoreCase = true) } ?: DEFAULT
  }
}
