package koin.android.ext

import android.content.ComponentCallbacks
import androidscope.ScopeOwner
import app.di2.HasKoin
import app.di2.SettingsKoinComponent
import koin.GlobalKoinContext
import scope.SettingsProvider

/**
 * Returns the component's own scope, or the root scope of its container, or the global root scope.
 */
fun ComponentCallbacks.getKoinScope(): SettingsProvider = when {
    // Checked in this order, so a ScopeOwner that also implements HasKoin gets its own scope, not
    // the root scope.
    this is ScopeOwner -> getSettings()
    this is SettingsKoinComponent -> getSettings()
    this is HasKoin -> getKoin().getScopeManager().getRootScope()
    else -> GlobalKoinContext.koinInstance.get().getScopeManager().getRootScope()
}
