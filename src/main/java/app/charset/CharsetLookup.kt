package app.charset

import app.text.CharsetNameNormalizer
import java.nio.charset.Charset

object CharsetLookup {
    // Uses the primary alias of the normalized name, then the secondary one, else the name as given.
    fun lookupCharset(charsetName: String): Charset {
        val normalizedCharsetName = CharsetNameNormalizer.normalize(charsetName)
        // Falls back to the caller's raw name, not the normalized one.
        val lookupName = CharsetAliasTable.primaryAliases()[normalizedCharsetName] ?: CharsetAliasTable.secondaryAliases()[normalizedCharsetName] ?: charsetName
        // Throws when no charset matches the lookup name.
        return Charset.forName(lookupName)
    }
}
