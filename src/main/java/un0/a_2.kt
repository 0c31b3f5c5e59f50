@file:JvmName("a_2")

package un0

import kotlin.reflect.KClass

// Adds clazz to the definition's types and saves it under a "class:qualifier:scope" key
fun <S> in0.e_2<out S>.a(
    clazz: KClass<S>
): in0.e_2<out S> {
    a().f().h(a().f().g() + clazz)

    val qualifier = a().f().e()
    val scopeQualifier = a().f().f()
    // A null qualifier leaves the middle segment empty, so the key holds two adjacent colons.
    val key = "${vn0.a(clazz)}:${qualifier?.value ?: ""}:$scopeQualifier"
    b().j(key, a())
    return this
}
