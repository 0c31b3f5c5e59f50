/*
 * Keeps at most one instance: e fills it through a, inside a block run by xn0.b_2.h, only while
 * none is held; b hands the held instance to an optional callback and clears it, so the next e
 * creates a new one.
 */
package app.di8

/**
 * Single instance holder
 */
class SingleInstanceFactory<T : Any>(beanDefinition: in0.b_2<T>) :
    kn0.b_2<T>(beanDefinition) {

    private var instance: T? = null

    override fun a(context: InstanceContext): T {
        // While an instance is held it is returned as is, and creation in the superclass is
        // skipped.
        return instance ?: super.a(context)
    }

    override fun b(scope: sn0.b_2?) {
        (f().b().a())?.invoke(instance)
        instance = null
    }

    override fun d() = b()

    // Creates the instance once under the lock, then returns the held instance.
    override fun e(context: InstanceContext): T {
        xn0.b_2.h(this) {
            if (!hasInstance(context)) {
                instance = a(context)
            }
        }
        return requireInstance()
    }

    fun hasInstance(context: InstanceContext) = instance != null

    private fun requireInstance() = instance ?: throw IllegalStateException(
            "Single instance created couldn't return value",
    )
}
