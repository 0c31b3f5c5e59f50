/*
 * Registers Koin bindings for the banner feature: one shared BannerRepository, and a view model
 * factory that takes TellenixBannerViewModelParams and maps its page name through Page.fromName.
 */
package com.drabenix.android.feature.tellenix

import com.drabenix.android.feature.tellenix.repo.BannerRepository
import com.drabenix.android.feature.tellenix.ui.TellenixBannerViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import chi.mobile.feature.tellenix.TellenixPage as Page
import persistence.PersistenceManager
import storage.PersistenceStore

val tellenixModule = module {
    // single makes Koin create one repository and reuse it for every injection.
    single {
        BannerRepository(get(), get(), PersistenceManager(PersistenceStore()))
    }

    // Callers must supply a TellenixBannerViewModelParams; the final argument comes from the Koin
    // graph.
    viewModel { (params: TellenixBannerViewModelParams) ->
        TellenixBannerViewModel(
            Page.fromName(params.pageName),
            params.grandTotal,
            params.currencyCode,
            params.allowFallback,
            get()
        )
    }
}
