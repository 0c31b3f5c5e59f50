package app.ui.theme

/**
 * Holds one set per state pair, built positionally by switchColors, so field order matters.
 */
data class SwitchColors(
    val checked: SwitchColorSet,
    val unchecked: SwitchColorSet,
    val disabledChecked: SwitchColorSet,
    val disabledUnchecked: SwitchColorSet,
    val errorChecked: SwitchColorSet,
    val errorUnchecked: SwitchColorSet,
)
