/*
 * Declares a font store that loads Compose font families from a Context, and holds typefaces, font
 * items and name maps keyed by string.
 */
package app.font

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import java.lang.ref.WeakReference

interface FontCache {
    fun loadFontFamilies(context: Context): Map<String, FontFamily>
    /**
     * Typefaces are held through weak references, so garbage collection may clear them.
     */
    fun setTypefaces(typefaces: Map<String, WeakReference<Typeface?>>)
    fun setFontItems(fontItems: Map<String, List<FontItem>>)
    fun getFontNames(): Map<String, String>
    fun setFontNames(fontNames: Map<String, String>)
}
