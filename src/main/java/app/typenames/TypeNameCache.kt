package app.typenames

import classnames.ClassNameTools
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = ClassNameTools.createMap()

/**
 * Only misses call computeName, which stores the name so later lookups for the same class reuse
 * it.
 */
fun KClass<*>.nameOf(): String = nameCache[this] ?: computeName()

fun KClass<*>.computeName(): String {
    return ClassNameTools.className(this).also { nameCache[this] = it }
}
