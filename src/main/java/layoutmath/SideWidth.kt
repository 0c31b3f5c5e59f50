package layoutmath

/**
 * The width given to each side of a centred middle child: the measured width rounded up to an
 * even pixel count, so that two equal sides around a centred child split the row without a
 * one-pixel drift.
 */
fun adjustSideWidth(width: Int): Int = width + (width and 1)
