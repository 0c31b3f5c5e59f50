/*
 * Registers Koin bindings for remote page access and tags.
 */
package app.pages

import app.elratix.GuestTagProvider
import app.elratix.TagProvider
import content2.ContentProviderAdapter
import org.koin.core.module.Module
import org.koin.dsl.module

private fun Module.defineModule() {
    factory<PageRemoteService> { ContentProviderAdapter(get<PageService>()) }
    // Single: one GuestTagProvider shared by every injection.
    single<TagProvider> { GuestTagProvider(get()) }
}

val pageServiceModule = module { defineModule() }
