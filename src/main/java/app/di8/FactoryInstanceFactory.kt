package app.di8

/**
 * Instance factory that creates a new instance on every request.
 */
class FactoryInstanceFactory<T : Any>(beanDefinition: in0.b_2<T>) :
        kn0.b_2<T>(beanDefinition) {

    /**
     * No instance is kept, so the callback receives null.
     */
    override fun b(scope: sn0.b_2?) {
        (f().b().a())?.invoke(null)
    }
    override fun d() {}
    override fun e(context: InstanceContext): T {
        return a(context)
    }


}
