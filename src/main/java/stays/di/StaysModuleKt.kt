/*
 * Builds a Koin module with one definition, which returns a new ActualStaysScreenModel typed as
 * StaysViewModel on every request. The definition is assembled by hand: a factory BeanDefinition,
 * wrapped in a FactoryInstanceFactory, indexed under its primary type and returned as a
 * KoinDefinition.
 */
package stays.di

import chi.mobile.feature.stays.ui.main.screen.ActualStaysScreenModel
import chi.mobile.feature.stays.ui.main.screen.StaysViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.dsl.module as createModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier._q
import app.search4.SearchContextProvider
import app.stays.data.StaysRepository

// Registers the stays screen view model as a factory definition in the root scope.
val module: Module = createModule {
    // Both dependencies are looked up with no qualifier and no parameters, so resolution fails
    // unless each is registered unqualified.
    val createStaysMainScreen: Scope.(ParametersHolder) -> StaysViewModel = {
        ActualStaysScreenModel(
            get(StaysRepository::class, null, null) as StaysRepository,
            get(SearchContextProvider::class, null, null) as SearchContextProvider
        )
    }
    // Koin's root scope qualifier ("_root_"; ScopeRegistry keeps its own copy internal).
    val qualifier = _q("_root_")
    val primary = BeanDefinition<StaysViewModel>(
        qualifier,
        StaysViewModel::class,
        null,
        createStaysMainScreen,
        Kind.Factory,
        emptyList()
    )
    // Factory kind means nothing is cached, so each resolution runs the lambda again.
    val instanceFactory = FactoryInstanceFactory(primary)
    indexPrimaryType(instanceFactory)
    KoinDefinition(this, instanceFactory)
}
