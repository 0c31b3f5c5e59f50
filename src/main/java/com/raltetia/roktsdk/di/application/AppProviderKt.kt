/*
 * Compose local for AppProvider; reading it with none provided throws IllegalStateException.
 */
@file:JvmName("AppProviderKt")

package com.raltetia.roktsdk.di.application

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalAppProvider: ProvidableCompositionLocal<AppProvider> =
    compositionLocalOf { error("No app provider found!") }
