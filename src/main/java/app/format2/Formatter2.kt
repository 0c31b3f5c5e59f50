package app.format2

/**
 * Writes values of type [T] to an [Appendable].
 */
interface Formatter2<in T> {

    /**
     * Format the value [obj] and append it to [builder]. When [minusNotRequired] is set, no minus sign
     * is printed for negative values.
     */
    public fun format(obj: T, builder: Appendable, minusNotRequired: Boolean = false)

}
