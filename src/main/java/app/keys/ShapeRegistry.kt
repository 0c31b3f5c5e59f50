/*
 * Exposes shape ResourceHandle values as properties of a singleton that implements
 * TypedResourceKey<ResourceHandle>, so callers refer to a shape by property rather than by raw
 * resource id. Kotlin creates all handles once, on first access of the object, and they are never
 * reassigned.
 */
package app.keys

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * [TypedResourceKey] registry of shape [ResourceHandle] resources.
 */
object ShapeRegistry : TypedResourceKey<ResourceHandle> {

    /**
     * This is a separate SymbolMap from the one in PaletteRegistry; the two registries do not
     * share it.
     */
    private val symbols = SymbolMap()

    /**
     * Each handle wraps an R.plurals id, not a drawable id like the Icon2 handles in
     * PaletteRegistry. A caller resolving one of these handles must treat it as a plurals
     * resource.
     */
    val circleShape   = ResourceHandle(R.plurals.circle_shape)
    val squareShape   = ResourceHandle(R.plurals.square_shape)
    val rectangularShape = ResourceHandle(R.plurals.rectangular_shape)
    val roundedShape    = ResourceHandle(R.plurals.rounded_shape)
    val hexShape        = ResourceHandle(R.plurals.hex_shape)
    val starShape       = ResourceHandle(R.plurals.star_shape)
    val diamondShape    = ResourceHandle(R.plurals.diamond_shape)
    val triangleShape   = ResourceHandle(R.plurals.triangle_shape)
    val ovalShape       = ResourceHandle(R.plurals.oval_shape)
    val lineShape       = ResourceHandle(R.plurals.line_shape)
    val dotShape        = ResourceHandle(R.plurals.dot_shape)
    val arrowShape      = ResourceHandle(R.plurals.arrow_shape)
    val crossShape      = ResourceHandle(R.plurals.cross_shape)
    val wedgeShape      = ResourceHandle(R.plurals.wedge_shape)
    /**
     * blockShape is private, so only code inside this object can reach it.
     * Callers see the other fifteen shapes only.
     */
    val ringShape       = ResourceHandle(R.plurals.ring_shape)
    /**
     * pillShape is the last handle visible outside the object, which gives sixteen public shape
     * handles in all.
     */
    val pillShape       = ResourceHandle(R.plurals.pill_shape)
    /**
     * blockShape is built from its plurals id like the others, at the same time the object
     * initializes.
     */
    private val blockShape      = ResourceHandle(R.plurals.block_shape)
}
