/*
 * Declares nullable get and set pairs for hour, minute and second, plus an enabled flag.
 */
package reservation.format.builder

interface IntegerValueSink {
    fun getEnabled(): Boolean?

    fun getHour(): Int?

    fun setHour(value: Int?)

    fun setMinute(value: Int?)

    fun getMinute(): Int?

    fun setSecond(value: Int?)

    fun setEnabled(value: Boolean?)

    fun getSecond(): Int?
}
