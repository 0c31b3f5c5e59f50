package app.logging3

/** A missing range counts as a zero range. */
internal fun Pair<Number, Number>?.isZeroRange() =
  this == null || (first == 0 && second == 0)
