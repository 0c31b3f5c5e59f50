/*
 * Standalone screen helpers that turn raw strings such as times, section names and award codes
 * into display text or typed keys. They share no state, and any can be called on its own.
 */
package chi.mobile.feature.property.screen

import dev.icerock.moko.resources.compose.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import cms.CmsSectionKey
import dateformat.format
import kotlinx.datetime.LocalDateTime
import app.screens.ScreenRegistry

/**
 * Composition local flag that is false unless a value is provided.
 */
val LocalUseBrandStyle = staticCompositionLocalOf { false }

/**
 * Throws if the text is not an ISO date-time. The hour-with-marker output has any AM or PM
 * lowercased.
 */
fun formatTime(time: CharSequence): String =
    LocalDateTime
        .parse(time.toString())
        .format("ha")
        .replace("AM", "am")
        .replace("PM", "pm")

/**
 * Case-sensitive exact match on the enum name. Returns null when nothing matches.
 */
fun findByName(value: String): CmsSectionKey? {
    return CmsSectionKey
        .entries
        .firstOrNull { entry ->
            entry.name == value
        }
}

/**
 * Unrecognised codes fall back to the best-of-choice string rather than failing.
 */
@Composable
fun getStringForAwardType(title: String): String =
    when (title) {
        "PLATINUM" -> { stringResource(ScreenRegistry.awardPlatinum) }
        "BEST_OF_CHOICE" -> { stringResource(ScreenRegistry.awardBestOfChoice) }
        "RING_OF_HONOR" -> { stringResource(ScreenRegistry.awardRingOfHonor) }
        "GOLD" -> { stringResource(ScreenRegistry.awardGold) }
        else -> { stringResource(ScreenRegistry.awardBestOfChoice) }
    }
