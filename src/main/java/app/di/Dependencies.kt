package app.di

import app.cookies.cookieModule
import app.resid.MainApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts Koin with the program's module list: cookieModule, which includes every module of
 * getAllModules() and adds the cookie store. Runs once, from the Application's onCreate
 * (through app.cookies.initialize()), after MainApplication.setInstance, so the Koin Android
 * context is the running Application.
 */
fun initializeDependencies() {
    startKoin {
        androidContext(MainApplication.getInstance())
        modules(cookieModule)
    }
}
