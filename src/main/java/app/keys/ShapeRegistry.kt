package app.keys

import app.resources4.ResourceHandle
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * [TypedResourceKey] registry of shape [ResourceHandle] resources.
 */
object ShapeRegistry : TypedResourceKey<ResourceHandle> {

    private val symbols = SymbolMap()

    /**
     * Each entry wraps one R.drawable2 id and is built once, when the object is first accessed.
     * All callers share these instances.
     */
    val circleShape   = ResourceHandle(R.drawable2.circle_shape)
    val squareShape   = ResourceHandle(R.drawable2.square_shape)
    val roundedShape    = ResourceHandle(R.drawable2.rounded_shape)
    val hexShape        = ResourceHandle(R.drawable2.hex_shape)
    val starShape       = ResourceHandle(R.drawable2.star_shape)
    val diamondShape    = ResourceHandle(R.drawable2.diamond_shape)
    val triangleShape   = ResourceHandle(R.drawable2.triangle_shape)
    val ovalShape       = ResourceHandle(R.drawable2.oval_shape)
    val lineShape       = ResourceHandle(R.drawable2.line_shape)
    val dotShape        = ResourceHandle(R.drawable2.dot_shape)
    val arrowShape      = ResourceHandle(R.drawable2.arrow_shape)
    val crossShape      = ResourceHandle(R.drawable2.cross_shape)
    val wedgeShape      = ResourceHandle(R.drawable2.wedge_shape)
    /**
     * ringShape and blockShape are private, so only code inside this object can reach them.
     * Callers see the other fourteen shapes only.
     */
    private val ringShape       = ResourceHandle(R.drawable2.ring_shape)
    val pillShape       = ResourceHandle(R.drawable2.pill_shape)
    private val blockShape      = ResourceHandle(R.drawable2.block_shape)
}
