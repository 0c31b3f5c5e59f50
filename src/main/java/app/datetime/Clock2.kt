package app.datetime

/**
 * A clock that reports an instant in time.
 */
interface Clock2 {

    /**
     * Gets the current instant of the clock.
     */
    fun now2(): EpochTimestamp

    /**
     * [Clock2] implementation that takes the instant from [DeviceInfo].
     */
    object SystemClock2 : Clock2 {
        /**
         * DeviceInfo is read on every call; nothing is cached here.
         */
        override fun now2(): EpochTimestamp {
            return DeviceInfo.currentTimestamp()
        }
    }
}
