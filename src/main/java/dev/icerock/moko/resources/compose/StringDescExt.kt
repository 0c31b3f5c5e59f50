package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.resources.desc.StringDesc

@Composable
public fun StringDesc.localized(): String {
    // Read so that the text is recomposed when the configuration changes.
    LocalConfiguration.current
    // Resolving through the current Context makes its locale and resources decide the text.
    return toString(LocalContext.current)
}
