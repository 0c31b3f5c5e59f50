package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.m1_2
import androidx.compose.ui.graphics.vector.DrawCache
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.VectorComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.j_2
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Objects

/**
 * Renders a VectorPainter to a Bitmap and hashes its vector tree.
 *
 * The painter's vector, alpha and color filter state is internal to Compose, so it is read via reflection.
 */
@SuppressLint("UnsafeOptInUsageError")
class VectorPainterRenderer {

    /**
     * Hashes the VectorPainter's vector tree, color filter and alpha for use as a cache key.
     * Returns 0 if reflection fails.
     */
    fun hashPainter(painter: VectorPainter): Int {
        // Any reflection or cast failure ends in the catch and yields 0, so callers see the same 0
        // for a failure as for a tree that hashed to 0.
        return try {
            val rootGroup = (ReflectionHelper.readFieldPath(painter, "vector", "root")) as GroupComponent
            val alpha = ReflectionHelper.readFieldPath(painter, "currentAlpha") as Float?
            val size = hashChildren(rootGroup, 0)
            val colorFilter = findColorFilter(painter)
            // The native filter is tried through getNativeColorFilter, then asAndroidColorFilter;
            // its hash goes into the key in place of the Compose wrapper's.
            val nativeColorFilter = colorFilter?.let { cf ->
                ReflectionHelper.invokeMethod(cf, "getNativeColorFilter") as android.graphics.ColorFilter?
                    ?: ReflectionHelper.invokeMethod(cf, "asAndroidColorFilter") as android.graphics.ColorFilter?
            }
            // A zero tree hash is returned as is, so alpha and color filter do not change the key
            // in that case.
            if (size != 0) Objects.hash(size, nativeColorFilter, alpha) else size
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Children are folded into the running hash in order, depth first, and nested groups continue
     * from the current value, so reordering children changes the result. Children that are neither
     * e_2 nor GroupComponent are skipped.
     */
    private fun hashChildren(group: GroupComponent, initial: Int): Int {
        var size = initial
        val children = ReflectionHelper.readFieldPath(group, "children") as List<j_2>
        for (child in children) {
            if (child is e_2) {
                size = Objects.hash(size, child.b().hashCode())
            } else if (child is GroupComponent) {
                size = hashChildren(child, size)
            }
        }
        return size
    }

    companion object {
        /**
         * Extracts the ColorFilter from a VectorPainter, trying "currentColorFilter",
         * then getIntrinsicColorFilter(), then intrinsicColorFilter().
         * Returns null if none of them yields a filter.
         */
        private fun findColorFilter(painter: VectorPainter): ColorFilter? =
            (ReflectionHelper.readFieldPath(painter, "currentColorFilter") as ColorFilter?)
                ?: (ReflectionHelper.invokeMethod(painter, "getIntrinsicColorFilter") as ColorFilter?)
                ?: (ReflectionHelper.invokeMethod(painter, "intrinsicColorFilter") as ColorFilter?)

        /**
         * Renders a VectorPainter to a Bitmap sized from the vector's viewport,
         * scaled by the root group.
         */
        @JvmStatic
        @Throws(InvocationTargetException::class, IllegalAccessException::class)
        fun renderToBitmap(density: q2.e_2, layoutDirection: q2.u_2, painter: VectorPainter): Bitmap {
            val rootGroup = (ReflectionHelper.readFieldPath(painter, "vector", "root")) as GroupComponent
            val vectorComponent = ReflectionHelper.readFieldPath(painter, "vector") as VectorComponent

            // Try getViewportSize() (packed Long), then separate getters,
            // then field names, then a 24x24 fallback.
            val viewportSize = ReflectionHelper.invokeMethod(vectorComponent, "getViewportSize")
            val (viewportWidth, viewportHeight) = if (viewportSize != null) {
                @Suppress("MagicNumber")
                val packed = viewportSize as Long
                // The high 32 bits hold the width's float bits and the low 32 bits the height's;
                // 24f by 24f packs as 0x41C0000041C00000.
                val w = java.lang.Float.intBitsToFloat((packed ushr 32).toInt())
                val h = java.lang.Float.intBitsToFloat(packed.toInt())
                w to h
            } else {
                val w = ReflectionHelper.invokeMethod(vectorComponent, "getViewportWidth")
                val h = ReflectionHelper.invokeMethod(vectorComponent, "getViewportHeight")
                if (w is Float && h is Float) {
                    w to h
                } else {
                    val fw = ReflectionHelper.readAnyField(vectorComponent, "viewportWidth", "defaultWidth")
                    val fh = ReflectionHelper.readAnyField(vectorComponent, "viewportHeight", "defaultHeight")
                    // Both values must be Floats from the same source; if only one is found, the
                    // 24 by 24 fallback is used.
                    if (fw is Float && fh is Float) {
                        fw to fh
                    } else {
                        24f to 24f
                    }
                }
            }

            // A 24 by 24 viewport with factors of 1.5 gives a 36 by 36 bitmap. Products below 0.5
            // round to 0, and Bitmap.createBitmap rejects a zero dimension.
            val width = viewportWidth * rootGroup.c()
            val height = viewportHeight * rootGroup.d()
            val size = BitmapSize(Math.round(width), Math.round(height))

            // Unlike hashPainter, a null currentAlpha makes this cast throw.
            val alpha = ReflectionHelper.readFieldPath(painter, "currentAlpha") as Float

            // Create bitmap and wrap as DrawScope target
            val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
            val drawScope = h1.a_2()
            val canvas = m1_2.a(AndroidImageBitmap(bitmap))
            drawScope.N().i(canvas)

            val drawCache = DrawCache()

            val drawCachedImageMethod = ReflectionHelper.findMethod(
                ReflectionHelper.methodNamed("drawCachedImage"), DrawCache::class.java
            )
            // A missing drawCachedImage fails here with a NullPointerException rather than later
            // at invoke.
            Objects.requireNonNull(drawCachedImageMethod)
            val callback: (h1.f_2) -> Unit = { scope -> drawGroup(rootGroup, scope) }
            val args: MutableList<Any?> = ArrayList<Any?>(4)
            // A five-parameter drawCachedImage takes an extra leading Int
            if (drawCachedImageMethod.parameterCount == 5) args.add(0)
            // The arguments are positional and must follow drawCachedImage's parameter order:
            // optional Int, size, density, layoutDirection, callback.
            args.add(q2.t_2.a(size.width, size.height)) // size
            args.add(density) // density
            args.add(layoutDirection) // layoutDirection
            args.add(callback)
            drawCachedImageMethod.invoke(drawCache, *args.toTypedArray())

            val colorFilter = findColorFilter(painter)
            // This must run after drawCachedImage has filled drawCache, and it draws through
            // drawScope onto the canvas that wraps the returned bitmap.
            drawCache.drawInto(drawScope, alpha, colorFilter)
            return bitmap
        }

        private fun drawGroup(rootGroup: GroupComponent, scope: h1.f_2) {
            rootGroup.draw(scope)
        }
    }

    /**
     * Holds the bitmap's pixel dimensions.
     *
     * @param width Bitmap width in pixels
     * @param height Bitmap height in pixels
     */
    private class BitmapSize(val width: Int, val height: Int)
}
