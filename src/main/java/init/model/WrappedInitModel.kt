/*
 * Holds font file paths and an optional PostScript-name lookup, as string maps.
 */
package init.model

data class WrappedInitModel (
        val fontFilePathMap:  Map<String, String>,
        val fontNameToFontPostScriptNameMap: Map<String, String>?
)
