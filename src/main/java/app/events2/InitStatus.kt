package app.events2

/**
 * Where SDK initialisation stands; [label] is the text sent with an init diagnostic.
 */
enum class InitStatus(val label: String) {
    INITIALZED("Initialized"),
    INIT_FAILED("Init failed"),
    FONT_FAILED("Font download failed"),
}
