/*
 * Picks the clock and random source from the Android SDK level. The level is read once by
 * reflection, so this also loads where android.os.Build is absent. An unknown level counts as new
 * enough for both choices.
 */
package clock

import app.datetime.Clock2
import platform.BaseClockProvider
import app.random.ThreadLocalRandomSource
import random.RandomSource

open class ClockProvider : BaseClockProvider() {
    // Android SDK level, read reflectively once; null when it cannot be determined
    private object SdkVersion {
        @JvmField
        val sdkInt: Int? =
            runCatching {
                Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()
                ?.takeIf { it > 0 }
    }

    /**
     * Null means unknown and passes. For example, sdkInt 30 passes the check at 26 but fails the
     * one at 34.
     */
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    override fun getRandomSource(): RandomSource =
        if (isSdkAtLeast(34)) ThreadLocalRandomSource()
        else super.getRandomSource()

    override fun getClock(): Clock2 =
        if (isSdkAtLeast(26)) InstantClock()
        else SystemClock2()
}
