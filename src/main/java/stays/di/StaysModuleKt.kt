package stays.di

import chi.mobile.feature.stays.ui.main.screen.ActualStaysScreenModel
import chi.mobile.feature.stays.ui.main.screen.StaysViewModel
import didefinition.BeanDefinition
import app.di5.KoinDefinition
import app.di5.ScopeKind
import app.di8.FactoryInstanceFactory
import org.koin.core.module.Module
import dimoduledsl.createModule
import diparameters.ParametersHolder
import discope.Scope
import registry.ScopeRegistry
import app.search4.SearchContextProvider
import app.stays.data.StaysRepository

// Registers the stays screen view model as a factory definition in the root scope.
val module: Module = createModule {
    // Ignores the passed parameters and resolves both dependencies from the scope each time it
    // runs.
    val createStaysMainScreen: Scope.(ParametersHolder) -> StaysViewModel = {
        ActualStaysScreenModel(
            get(StaysRepository::class, null, null) as StaysRepository,
            get(SearchContextProvider::class, null, null) as SearchContextProvider
        )
    }
    val qualifier = ScopeRegistry.rootQualifier
    // Factory kind with no secondary types, so every StaysViewModel lookup builds a fresh
    // ActualStaysScreenModel.
    val primary = BeanDefinition<StaysViewModel>(
        qualifier,
        StaysViewModel::class,
        null,
        createStaysMainScreen,
        ScopeKind.Factory,
        emptyList()
    )
    val instanceFactory = FactoryInstanceFactory(primary)
    register(instanceFactory)
    KoinDefinition(this, instanceFactory)
}
