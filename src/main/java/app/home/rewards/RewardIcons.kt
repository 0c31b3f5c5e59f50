/*
 * Maps string icon names to Icon2 values, and keeps the check mark as a separate default icon.
 */
package app.home.rewards

import app.keys.PaletteRegistry
import app.resources4.Icon2
import chi.mobile.design.ThemeTokens

/**
 * The map is built once when these top-level values initialize, and keys must match exactly; only
 * choice-c comes from PaletteRegistry rather than ThemeTokens.
 */
val icons: Map<String, Icon2> = mapOf(
    "check-mark" to ThemeTokens.checkMark(),
    "credit-card" to ThemeTokens.creditCard(),
    "points-plus-cash" to ThemeTokens.pointsPlusCash(),
    "bed" to ThemeTokens.bed(),
    "toaster" to ThemeTokens.toaster(),
    "suit-case" to ThemeTokens.suitCase(),
    "parking" to ThemeTokens.parking(),
    "room-service" to ThemeTokens.roomService(),
    "thumbs-up" to ThemeTokens.thumbsUp(),
    "choice-c" to PaletteRegistry.darkDefault
)

val defaultIcon: Icon2 = ThemeTokens.checkMark()
