/*
 * Registers the missing-activity report with Koin and Voyager. The Koin module builds the screen
 * model from a MissingInfoReason given by the caller and a repository it resolves itself. The
 * repository is built from three injected services. The screen module maps NavigateBack to
 * MissingActivityMainScreen, and getters expose both modules.
 */
package app.reportmissing.di

import app.checkout5.ActualReportMissingActivityScreenModel
import app.checkout5.FormViewModel
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.reportmissingactivity.data.repo.ActualReportMissingActivityRepository
import chi.mobile.feature.reportmissingactivity.data.repo.ReportMissingActivityRepository
import chi.mobile.feature.reportmissingactivity.ui.screen.MissingActivityMainScreen
import app.customersupport.model.MissingInfoReason
import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import app.provider.ProviderLookupApi
import app.model.NavigateBack
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Both are factories, so each lookup builds a new object. The screen model is bound only as
 * FormViewModel, so callers must request that type and pass the reason through parametersOf.
 */
private val module = module {
    // The reason is passed as the first definition parameter
    factory { (reason: MissingInfoReason) ->
        ActualReportMissingActivityScreenModel(
            reason,
            get<ReportMissingActivityRepository>()
        ) as FormViewModel
    }

    factory<ReportMissingActivityRepository> {
        ActualReportMissingActivityRepository(
            get<ProviderLookupApi>(),
            get<GuestProfileFlowService>(),
            get<BackupRequestGateway>()
        ) as ReportMissingActivityRepository
    }
}

fun getModule(): Module = module

private val screenModule = screenModule {
    // Each lookup of NavigateBack yields a new MissingActivityMainScreen.
    register<NavigateBack> {
        MissingActivityMainScreen()
    }
}

fun getScreenModule(): ScreenRegistry.() -> Unit = screenModule
