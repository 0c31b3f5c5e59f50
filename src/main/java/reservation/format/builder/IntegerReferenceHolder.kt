/*
 * Stores the given ReflectProperty0<Int?> reference and declares no other members.
 */
package reservation.format.builder

import meta.reflect.ReflectProperty0

private class IntegerReferenceHolder(private val reference: ReflectProperty0<Int?>)
