package app.cookies

import app.cookies2.ChoiceCookieStore
import app.di16.getAllModules
import app.di.initializeDependencies
import io.ktor.client.plugins.cookies.CookiesStorage
import java.net.CookieStore
import org.koin.dsl.module

val cookieModule = module {
    includes(getAllModules())

    // Every CookieStore lookup gets this same ChoiceCookieStore, built on first request over the
    // app's ktor CookiesStorage.
    single<CookieStore> { ChoiceCookieStore(get<CookiesStorage>()) }
}

fun initialize() {
    initializeDependencies()
}
