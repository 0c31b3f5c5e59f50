package app.snap

/**
 * Calculates the offset of an item relative to the position given by [snapPosition].
 */
internal fun calculateSnapOffset(
    mainAxisViewPortSize: Int,
    beforeContentPadding: Int,
    afterContentPadding: Int,
    itemSize: Int,
    itemOffset: Int,
    itemIndex: Int,
    snapPosition: SnapPosition,
    itemCount: Int
): Float {

  // Positive when the item lies past its snap position. For example, itemOffset 120 with a snap
  // position of 40 gives 80, and with Start it gives 120.
  return itemOffset.toFloat() -
      snapPosition.calculateSnapPosition(
          layoutSize = mainAxisViewPortSize,
          itemSize = itemSize,
          beforeContentPadding = beforeContentPadding,
          afterContentPadding = afterContentPadding,
          itemIndex = itemIndex,
          itemCount = itemCount
      )
}
