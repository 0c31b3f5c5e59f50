/*
 * Supplies a class's multiplatform name on this platform as its simple name.
 */
package app.multiplatform

import meta.reflect.ReflectClass

internal actual val ReflectClass<*>.multiplatformName: String
    get() = simpleName
