package app.font

import android.content.Context
import android.graphics.Typeface
import c2.r_2
import java.lang.ref.WeakReference

interface FontCache {
    fun loadFontFamilies(context: Context): Map<String, r_2>
    /**
     * Typefaces are held weakly, so an entry can read null once collected.
     */
    fun setTypefaces(typefaces: Map<String, WeakReference<Typeface?>>)
    fun setFontItems(fontItems: Map<String, List<FontItem>>)
    fun getFontNames(): Map<String, String>
    fun setFontNames(fontNames: Map<String, String>)
}
