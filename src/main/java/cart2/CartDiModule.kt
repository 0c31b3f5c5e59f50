package cart2

import cartimpl.CartApiFallbackImpl
import org.koin.core.module.Module
import org.koin.dsl.module

fun getModule(): Module = cartModule

private val cartModule = module {
    // Single instance. Resolution fails unless a CartApi binding exists in the graph.
    single<CartApiFallback> {
        CartApiFallbackImpl(get<CartApi>())
    }
}
