/*
 * Pairs a layout variant's id and module name with its schema.
 */
package com.raltetia.core.model.placement

import schema.LayoutSchemaModel

internal data class LayoutVariantModel(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: LayoutSchemaModel,
)
