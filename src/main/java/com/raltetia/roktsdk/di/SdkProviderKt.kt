/*
 * Compose local for SdkProvider; reading it with none provided throws IllegalStateException.
 */
@file:JvmName("SdkProviderKt")

package com.raltetia.roktsdk.di

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

public val LocalSdkProvider: ProvidableCompositionLocal<SdkProvider> =
    compositionLocalOf { error("No sdk provider found!") }
