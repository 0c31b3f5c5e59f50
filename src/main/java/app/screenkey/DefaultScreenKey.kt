/*
 * Derives a screen key from the implementing class's multiplatform name and throws when none
 * exists.
 */
package app.screenkey

import cafe.adriel.voyager.core.platform.multiplatformName

fun ScreenKey.defaultKey(): String =
    this::class.multiplatformName
        ?: throw IllegalStateException("Default ScreenKey not found, please provide your own key")
