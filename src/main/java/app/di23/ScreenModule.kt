package app.di23

import app.model.FormData
import chi.mobile.feature.settings.app.base.AppPreferencesScreen

val screenModule: (c6.c_2) -> Unit = c6.a { defineScreenModule(this) }

private fun defineScreenModule(screens: c6.c_2) {
    // Registers the screen factory for FormData
    screens.b()[FormData::class] = { _ ->
        AppPreferencesScreen()
    }
}
