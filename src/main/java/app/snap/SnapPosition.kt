/*
 * Defines where an item snaps along the main axis, computed from the layout size, item size,
 * paddings, item index and item count.
 */
package app.snap

interface SnapPosition {
    /**
     * Returns the position in the main axis that an item snaps to.
     */
    fun calculateSnapPosition(
        layoutSize: Int,
        itemSize: Int,
        beforeContentPadding: Int,
        afterContentPadding: Int,
        itemIndex: Int,
        itemCount: Int
    ): Int

    object Start : SnapPosition {
        /**
         * Ignores every argument and always returns 0.
         */
        override fun calculateSnapPosition(
            layoutSize: Int,
            itemSize: Int,
            beforeContentPadding: Int,
            afterContentPadding: Int,
            itemIndex: Int,
            itemCount: Int
        ): Int = 0

        override fun toString(): String = "Start"
    }
}
