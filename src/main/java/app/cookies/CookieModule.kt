package app.cookies

import app.cookies2.ChoiceCookieStore
import app.di16.getAllModules
import app.di.initializeDependencies
import app.storage.CookieStoreProvider
import java.net.CookieStore
import org.koin.dsl.module

val cookieModule = module {
    includes(getAllModules())

    // Every CookieStore lookup gets this same ChoiceCookieStore, built on first request from
    // CookieStoreProvider.
    single<CookieStore> { ChoiceCookieStore(get<CookieStoreProvider>()) }
}

fun initialize() {
    initializeDependencies()
}
