/*
 * Caches the class names returned by Koin's getClassName per KClass, so repeat lookups skip
 * recomputing them.
 */
package app.typenames

import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

private val nameCache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.nameOf(): String = nameCache[this] ?: computeName()

fun KClass<*>.computeName(): String {
    return KoinPlatformTools.getClassName(this).also { nameCache[this] = it }
}
