/*
 * Pairs a variant id and module name with a schema that may be null.
 */
package app.creative

public data class LayoutVariantModel(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: LayoutVariantSchema?
)
