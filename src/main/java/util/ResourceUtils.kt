package util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Reads resources of the app's theme.
 */
object ResourceUtils {

    /**
     * The color [colorId] as an ARGB int, as the current configuration (e.g. night mode) resolves it.
     */
    @JvmStatic
    fun getColor(context: Context, @ColorRes colorId: Int): Int = ContextCompat.getColor(context, colorId)
}
