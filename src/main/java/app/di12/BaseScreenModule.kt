package app.di12

import app.model.PersonalInfo
import chi.mobile.feature.profile.base.PersonalInfoScreen

object BaseScreenModule {
    val module = c6.a_2.a {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: c6.c_2) {
        // Builds a new PersonalInfoScreen on every invocation and is keyed by PersonalInfo::class.
        screenRegistry.b()[PersonalInfo::class] = {
            PersonalInfoScreen()
        }
    }
}
