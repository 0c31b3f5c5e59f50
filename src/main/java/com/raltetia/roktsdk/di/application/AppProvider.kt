/*
 * Application-wide counterpart of SdkProvider. It carries the same DataProvider and CoreProvider
 * members, but instead of partnerInfo it adds the application state repository, device
 * configuration and a string-keyed map of event listeners. SdkModule.provideExecuteStateBag takes
 * an ApplicationStateRepository and looks up a bag by execute id, which ties execution-level
 * objects to state held here. Compose code reads the instance through LocalAppProvider.
 */
package com.raltetia.roktsdk.di.application

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.raltetia.roktsdk.ApplicationStateRepository
import com.raltetia.roktsdk.DeviceConfigurationProvider
import com.raltetia.roktsdk.RoktEventListener
import com.raltetia.roktsdk.di.RoktEventListenerMap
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

public interface AppProvider : DataProvider, CoreProvider {
    override val initRepository: InitRepository
    override val layoutRepository: LayoutRepository
    override val fontFamilyStore: FontFamilyStore
    override val fontRepository: FontRepository
    override val baseUrl: String
    override val roktLifeCycleObserver: RoktLifeCycleObserver
    override val lifecycle: Lifecycle
    override val timingsRepository: TimingsRepository
    override val eventRepository: EventRepository
    override val roktSignalViewedRepository: RoktSignalViewedRepository
    override val roktSignalTimeOnSiteRepository: RoktSignalTimeOnSiteRepository
    override val diagnosticRepository: DiagnosticRepository
    override val roktSdkConfig: RoktSdkConfig
    override val coroutineMainDispatcher: CoroutineDispatcher
    override val coroutineIODispatcher: CoroutineDispatcher
    override val diagnosticScope: CoroutineScope
    override val roktCoroutineApplicationScope: CoroutineScope
    override val header: String
    override val domainMapper: DomainMapper
    override val fontMap: Map<*, *>
    override val context: Context
    /**
     * Source of the per-execution state bags; SdkModule requires a bag to exist for the requested
     * executeId.
     */
    public val applicationStateRepository: ApplicationStateRepository
    public val deviceConfigurationProvider: DeviceConfigurationProvider
    @get:RoktEventListenerMap
    public val roktEventListenerMap: Map<String, RoktEventListener>
}
