/*
 * Builds Compose font families from font files in the widget directory. Callers first supply named
 * face lists and fallback paths through the setters, and loadFontFamilies then reads both maps. It
 * returns one map with an entry per face name plus an entry per fallback file path.
 */
package app.platform

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.font.FontCache
import app.font.FontItem
import java.lang.ref.WeakReference

internal class FontFaceLoader(
    private val fontFilePaths: Map<String, String>
): FontCache {
    private val loadedFonts: Map<String, FontFamily> = mutableMapOf()
    private var typefaceCache: Map<String, WeakReference<Typeface?>> = mapOf()

    private var fallbackFilePaths: Map<String, String> = emptyMap()
    private var fontFaces: Map<String, List<FontItem>> = mapOf()

    fun getFontFaces(): Map<String, List<FontItem>> = fontFaces

    override fun getFontNames(): Map<String, String>  =
        fallbackFilePaths

    override fun loadFontFamilies(context: Context): Map<String, FontFamily> {
        // Each face's file is named by its fontPostscriptName. A face whose Font cannot be built
        // is dropped, and if building the family throws, that name maps to FontFamily.Default.
        val fontFaces = getFontFaces().map { (name, fonts) ->
            name to try {
                FontFamily(
                    fonts
                        .map { face ->
                            try { @OptIn(ExperimentalTextApi::class) Font(context.resolveFile(face.fontPostscriptName), weight=face.fontWeight, style=face.fontStyle) }
                            catch(e: Exception) { null }
                        }
                        .filterNotNull()
                )
            }
            catch (e: Exception) {
                FontFamily.Default
            }
        }
        // Fallback fonts are keyed by their file path
        val fallbackFonts = getFontNames()
            .map { (_, filePath) ->
                try { filePath to FontFamily(Font(context.resolveFile(filePath))) }
                catch (e: Exception) { null }
            }
            .filterNotNull()
        // Fallback entries are added last, so a fallback path equal to a face name replaces that
        // face's family.
        return fontFaces.toMap() + fallbackFonts
    }

    override fun setTypefaces(typefaces: Map<String, WeakReference<Typeface?>>) {
        typefaceCache = typefaces
    }

    override fun setFontItems(faces: Map<String, List<FontItem>>) {
        fontFaces = faces
    }

    override fun setFontNames(names: Map<String, String>) {
        fallbackFilePaths = names
    }
}
