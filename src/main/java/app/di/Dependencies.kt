package app.di

import android.content.Context
import app.cookies.cookieModule
import app.resid.MainApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

/**
 * Starts Koin with the program's module list: cookieModule, which includes every module of
 * getAllModules() and adds the cookie store. Runs once per process, from the startup
 * initializer chi.mobile.initializer.KoinInitializer (before Application.onCreate, so the
 * context is passed in) or, without an argument, through app.cookies.initialize() once the
 * Application instance is set.
 */
fun initializeDependencies(context: Context = MainApplication.getInstance()): KoinApplication =
    startKoin {
        androidContext(context.applicationContext)
        modules(cookieModule)
    }
