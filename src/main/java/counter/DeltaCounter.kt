/*
 * Holds one integer total that add shifts by a delta and setCount replaces outright.
 */
package counter

internal data class DeltaCounter(private var count: Int = 0) {
    fun add(that: Int) {
        this.count += that
    }

    fun getCount(): Int {
        return count
    }

    fun setCount(count: Int) {
        this.count = count
    }
}
