/*
 * Holds a scope qualifier and its module, returned unchanged by b() and a().
 */
package un0

class c_2(
    private val scopeQualifier: pn0.a_2,
    private val module: mn0.a_2
) {
    fun a(): mn0.a_2 = module

    fun b(): pn0.a_2 = scopeQualifier
}
