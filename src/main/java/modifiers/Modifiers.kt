package modifiers

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

// The paddings and semantics the screens put on their parts, read from the theme's spacing, so a
// screen that uses them keeps the rhythm of its neighbours. The defaults read the theme, so these
// are called from composable code.

/** The padding around the content of a screen. */
@Composable
fun Modifier.screenContentPadding(value: Dp = ChoiceTheme.spacing.medium) = this.padding(value)

/** The padding between a screen's content and its left and right edges. */
@Composable
fun Modifier.screenEdgePadding(value: Dp = ChoiceTheme.spacing.medium) = this.padding(horizontal = value)

/** The left and right padding of a block of content. */
@Composable
fun Modifier.horizontalContentPadding(value: Dp = ChoiceTheme.spacing.medium) = this.padding(horizontal = value)

/** The padding of a section of a screen, the same on every side. */
@Composable
fun Modifier.sectionPadding(value: Dp = ChoiceTheme.spacing.medium) = this.padding(value)

/** The left and right padding of a block, with an optional extra padding at its bottom. */
@Composable
fun Modifier.edgePadding(horizontal: Dp = ChoiceTheme.spacing.medium, bottom: Dp = 0.dp) =
    this.padding(start = horizontal, end = horizontal, bottom = bottom)

/** The padding of a screen's header: the screen's side padding and a small gap above and below. */
@Composable
fun Modifier.headerPadding() =
    this.padding(horizontal = ChoiceTheme.spacing.medium, vertical = ChoiceTheme.spacing.small)

/** The padding of an item in a list. */
@Composable
fun Modifier.itemPadding() =
    this.padding(horizontal = ChoiceTheme.spacing.medium, vertical = ChoiceTheme.spacing.small)

/** The padding inside a card. */
@Composable
fun Modifier.cardPadding() = this.padding(ChoiceTheme.spacing.cardPadding)

/** The padding of content laid over another, such as a bar at the bottom of a screen. */
@Composable
fun Modifier.overlayPadding() = this.padding(ChoiceTheme.spacing.medium)

/** The padding that keeps a snackbar off the screen's edges. */
@Composable
fun Modifier.snackbarPadding() =
    this.padding(horizontal = ChoiceTheme.spacing.medium, vertical = ChoiceTheme.spacing.small)

/**
 * The screen's side padding with a bottom padding the caller sizes to the space it has (larger
 * while no keyboard is shown).
 */
@Composable
fun Modifier.responsivePadding(
    horizontal: Dp = ChoiceTheme.spacing.medium,
    bottom: Dp = 0.dp,
) = this.padding(start = horizontal, end = horizontal, bottom = bottom)

/** Keeps the content above the on-screen keyboard. */
fun Modifier.imeAwarePadding() = this.imePadding()

/** Keeps the content above the navigation bar. */
fun Modifier.navigationPadding() = this.navigationBarsPadding()

/** Keeps the content clear of the system bars and cutouts at the sides, with [bottom] below it. */
@Composable
fun Modifier.windowPadding(bottom: Dp) =
    this.windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)).padding(bottom = bottom)

/** Keeps the content inside the system bars and display cutouts. */
fun Modifier.insetPadding() = this.safeDrawingPadding()

/** A header image: the full width, in a 16:9 frame. */
fun Modifier.headerImage() = this.fillMaxWidth().aspectRatio(16f / 9f)

/**
 * Groups the element's semantics; with [mergeDescendants] its children are read as one element.
 */
fun Modifier.semanticsGroup(
    mergeDescendants: Boolean = false,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
) = this.semantics(mergeDescendants = mergeDescendants, properties = properties)

/** [semanticsGroup] under the name some screens call it by. */
fun Modifier.semanticGroup(
    mergeDescendants: Boolean = false,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
) = this.semantics(mergeDescendants = mergeDescendants, properties = properties)

/** Adds semantics properties, optionally merging the children's. */
fun Modifier.withSemantics(
    mergeDescendants: Boolean = false,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
) = this.semantics(mergeDescendants = mergeDescendants, properties = properties)

/** Merges the children's semantics into this element's. */
fun Modifier.mergedSemantics(
    mergeDescendants: Boolean = true,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
) = this.semantics(mergeDescendants = mergeDescendants, properties = properties)

/** Adds semantics properties to the element. */
fun Modifier.appSemantics(properties: SemanticsPropertyReceiver.() -> Unit) =
    this.semantics(properties = properties)
