package com.lanvotro.instrument.internal

import android.view.View
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.q_2

/**
 * Reflection helpers for traversing the Compose View/composition hierarchy.
 */
object ComposeViewHelper {

    /**
     * Reads the internal composer of a CompositionImpl via reflection.
     * Returns null if there is none.
     */
    fun findComposer(composition: c0_2?): q_2? {
        if (composition == null) return null
        val composer = ReflectionHelper.readDeclaredField(composition, CompositionImpl::class.java, "composer")
        // A field holding anything other than q_2 gives null.
        return composer as? q_2
    }

    /**
     * Walks the View's keyed tags to find the attached [c0_2].
     */
    fun findCompositionInView(view: View): c0_2? {
        // mKeyedTags is a private View field and is null when the view has no keyed tags.
        val tags = ReflectionHelper.readDeclaredField(view, android.view.View::class.java, "mKeyedTags") as android.util.SparseArray<*>?
        return unwrapComposition(findCompositionInTags(tags))
    }

    /**
     * Scans SparseArray values for the first one that is a [c0_2].
     */
    private fun findCompositionInTags(tags: android.util.SparseArray<*>?): c0_2? {
        if (tags == null) return null
        for (index in 0 until tags.size()) {
            val value = tags.valueAt(index)
            // Only the first composition by index is returned; any later ones in the same view are
            // ignored.
            if (value is c0_2) return value
        }
        return null
    }

    /**
     * Unwraps a WrappedComposition to its "original" composition.
     */
    private fun unwrapComposition(composition: c0_2?): c0_2? {
        if (composition == null) return null
        // The match is by simple class name only, and a null "original" yields null.
        return if (composition.javaClass.simpleName == "WrappedComposition") {
            (ReflectionHelper.readFieldPath(composition, "original") as c0_2?)
        } else {
            composition
        }
    }

    /**
     * Finds the [Recomposer] attached to a View's composition via the Composer's parent context.
     */
    fun findRecomposer(view: View): Recomposer? {
        // findComposer gives null when the view has no composition, and the final cast gives null
        // when parentContext is not a Recomposer.
        return findCompositionInView(view)
            .let { findComposer(it) }
            .let { ReflectionHelper.readFieldPath(it, "parentContext") }
            .let { it as? Recomposer }
    }
}
