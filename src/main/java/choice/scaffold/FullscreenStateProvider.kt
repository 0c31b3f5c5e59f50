package choice.scaffold

import androidx.compose.runtime.compositionLocalOf

/**
 * CompositionLocal that provides the [FullscreenState], defaulting to [DefaultFullscreenState].
 */
val LocalFullscreenState = compositionLocalOf<FullscreenState> {
    // Used when no FullscreenState is provided higher in the composition.
    DefaultFullscreenState()
}
