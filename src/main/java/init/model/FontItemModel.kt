/*
 * Describes one font entry: name, URL, style, weight and optional PostScript name. Two entries are
 * equal only when all five fields match.
 */
package init.model

data class FontItemModel(
        val fontName: String,
        val fontUrl: String,
        val fontStyle: FontStyle,
        val fontWeight: String,
        val fontPostScriptName: String?
) {
        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as FontItemModel

                if (fontName != other.fontName) return false
                if (fontUrl != other.fontUrl) return false
                if (fontStyle != other.fontStyle) return false
                if (fontWeight != other.fontWeight) return false
                if (fontPostScriptName != other.fontPostScriptName) return false

                return true
        }

        // fontStyle contributes only its class name to the hash, not the constant itself
        override fun hashCode(): Int {
                // Folds the fields into a base-31 sum, so hashes h1 then h2 give 31*h1 + h2 after
                // this step, with Int overflow wrapping silently. Items that differ only in style
                // hash alike but stay unequal, which still keeps equal items on the same hash.
                var result = fontName.hashCode()
                result = 31 * result + fontUrl.hashCode()
                result = 31 * result + fontWeight.hashCode()
                // A null PostScript name adds 0, so it mixes in the same way as a name whose hash
                // is 0.
                result = 31 * result + (fontPostScriptName?.hashCode() ?: 0)
                result = 31 * result + fontStyle.javaClass.toString().hashCode()
                return result
        }
}
