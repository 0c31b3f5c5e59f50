/*
 * Holds the logger, scope, requested class, qualifier and parameters for one resolution;
 * copyForScope carries all but the scope over to a new context.
 */
package app.di8

/**
 * Bean instance resolution context
 */
class InstanceContext(
    val logger: ln0.c_2,
    val scope: sn0.b_2,
    val clazz: mk0.c_2<*>,
    val qualifier: pn0.a_2? = null,
    val parameters: on0.a_2? = null,
) {
    val description: String = "t:'${vn0.a_2.a(clazz)}' - q:'$qualifier'"

    internal var scopeId: pn0.d_2? = null

    fun copyForScope(s: sn0.b_2): InstanceContext {
        val context = InstanceContext(
            logger = this.logger,
            scope = s,
            clazz = this.clazz,
            qualifier = this.qualifier,
            parameters = this.parameters
        )
        // Set after construction because scopeId is not a constructor parameter.
        context.scopeId = s.o()
        return context
    }

}
