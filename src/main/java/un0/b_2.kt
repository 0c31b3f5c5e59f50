/*
 * Creates an mn0.a_2 with the createdAtStart flag and runs the declaration block on it.
 */
@file:JvmName("b_2")

package un0

fun a(
    createdAtStart: Boolean = false,
    moduleDeclaration: mn0.a_2.() -> Unit
): mn0.a_2 {
    return mn0.a_2(createdAtStart).apply(moduleDeclaration)
}
