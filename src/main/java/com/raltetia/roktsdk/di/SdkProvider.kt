/*
 * Gathers every dependency the SDK's data and core layers read into one interface. It inherits
 * DataProvider and CoreProvider and redeclares their members, adding only partnerInfo of its own.
 * Implementations supply repositories, configuration, coroutine dispatchers and scopes, lifecycle
 * objects and fonts. Compose code obtains the instance through LocalSdkProvider.
 */
package com.raltetia.roktsdk.di

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.PartnerDataInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import roktcommon.FontFamilyStore
import roktcommon.RoktLifeCycleObserver
import roktconfig.RoktSdkConfig
import roktcore.CoreProvider
import roktdata.DataProvider
import roktdata.DiagnosticRepository
import roktdata.DomainMapper
import roktdata.EventRepository
import roktdata.FontRepository
import roktdata.InitRepository
import roktdata.LayoutRepository
import roktdata.RoktSignalTimeOnSiteRepository
import roktdata.RoktSignalViewedRepository
import roktdata.TimingsRepository

public interface SdkProvider : DataProvider, CoreProvider {
    override val context: Context
    override val initRepository: InitRepository
    override val layoutRepository: LayoutRepository
    override val fontFamilyStore: FontFamilyStore
    override val fontRepository: FontRepository
    override val baseUrl: String
    override val roktLifeCycleObserver: RoktLifeCycleObserver
    override val lifecycle: Lifecycle
    /**
     * Declared only here, so code typed against DataProvider or CoreProvider alone cannot reach
     * it.
     */
    public val partnerInfo: PartnerDataInfo
    override val timingsRepository: TimingsRepository
    override val eventRepository: EventRepository
    override val roktSignalViewedRepository: RoktSignalViewedRepository
    override val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    override val diagnosticRepository: DiagnosticRepository
    override val roktSdkConfig: RoktSdkConfig
    /**
     * Main and IO dispatchers are separate, so implementations decide where UI and blocking work
     * run.
     */
    override val coroutineMainDispatcher: CoroutineDispatcher
    override val coroutineIODispatcher: CoroutineDispatcher
    override val diagnosticScope: CoroutineScope
    override val roktCoroutineApplicationScope: CoroutineScope
    override val header: String
    override val domainMapper: DomainMapper
    /**
     * The map is untyped (Map<*, *>), so readers must cast keys and values themselves.
     */
    override val fontMap: Map<*, *>
}
