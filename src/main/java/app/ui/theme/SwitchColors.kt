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
) {
    // The fifth and sixth sets under the names the switch defaults read them by, in the same
    // order: the error state, then the error state of a disabled switch.
    val error: SwitchColorSet get() = errorChecked
    val disabledError: SwitchColorSet get() = errorUnchecked
}
