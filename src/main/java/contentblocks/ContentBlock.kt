package contentblocks

import contentblocks.ContentBlock
import app.creative.Size2
import app.creative.Style
import app.creative.StylePair

/**
 * Returns false when styles is null or empty, because any on an empty list is false.
 */
internal fun ContentBlock.containsMatch(predicate: (StylePair<Style>) -> Boolean): Boolean {
    return styles?.any(predicate) == true
}

/**
 * Returns a new [ContentBlock] with a new [Style.height] if the block has matching [Style]s.
 *
 * @param condition A [Style] predicate.
 * @param newHeight The new [Size2] update the matching [Style.height] to.
 */
internal fun ContentBlock.withHeight(
    condition: (StylePair<Style>) -> Boolean,
    newHeight: Size2
): ContentBlock =
    mapMatching(condition) { (style, modifier) ->
        StylePair(style.copy(height = newHeight), modifier)
    }


/**
 * Creates a new [ContentBlock] that has each [StylePair] where [predicate] is `true`
 * replaced with the result of [transformation]. If nothing matches, this block is returned.
 *
 */
internal fun ContentBlock.mapMatching(
    predicate: (StylePair<Style>) -> Boolean,
    transformation: (StylePair<Style>) -> StylePair<Style>
): ContentBlock {
    // If no pair matches, the same instance comes back and no copy is made. This also covers a
    // null styles list.
    if (!containsMatch(predicate)) return this
    // Non-matching pairs are kept as they are and stay in their original order.
    val mappedStyles = styles?.map { style ->
        if (predicate(style)) transformation(style) else style
    }?.let { rk0.a_2.f(it) }



    // Each data-class subtype has its own generated copy, so each one needs its own branch. A
    // subtype missing from this list falls to else and is returned unchanged, even when a style
    // matched.
    return when (this) {
        is ContentBlock.Toggle -> copy(styles = mappedStyles)
        is ContentBlock.Column -> copy(styles = mappedStyles)
        is ContentBlock.Text -> copy(styles = mappedStyles)
        is ContentBlock.ScrollColumn -> copy(styles = mappedStyles)
        is ContentBlock.ScrollRow -> copy(styles = mappedStyles)
        is ContentBlock.Box -> copy(styles = mappedStyles)
        is ContentBlock.Row -> copy(styles = mappedStyles)
        is ContentBlock.Carousel -> copy(styles = mappedStyles)
        is ContentBlock.Overlay -> copy(styles = mappedStyles)
        is ContentBlock.Image -> copy(styles = mappedStyles)
        is ContentBlock.Icon -> copy(styles = mappedStyles)
        is ContentBlock.Divider -> copy(styles = mappedStyles)
        is ContentBlock.RichText -> copy(styles = mappedStyles)
        is ContentBlock.Spacer -> copy(styles = mappedStyles)
        is ContentBlock.Link -> copy(styles = mappedStyles)
        is ContentBlock.Group -> copy(styles = mappedStyles)
        is ContentBlock.ProgressBar -> copy(styles = mappedStyles)
        is ContentBlock.Badge -> copy(styles = mappedStyles)
        is ContentBlock.Button -> copy(styles = mappedStyles)
        is ContentBlock.CloseButton -> copy(styles = mappedStyles)
        is ContentBlock.TextField -> copy(styles = mappedStyles)
        is ContentBlock.Checkbox -> copy(styles = mappedStyles)
        is ContentBlock.Select -> copy(styles = mappedStyles)
        is ContentBlock.Timer -> copy(styles = mappedStyles)
        else -> this
    }


}
