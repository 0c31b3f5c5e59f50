package app.di12

import app.model.CompanyInfo
import chi.mobile.feature.profile.company.CompanyInfoScreen

object CompanyScreenModule {
    val module = c6.a_2.a {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: c6.c_2) {
        // Builds a new CompanyInfoScreen on every invocation and is keyed by CompanyInfo::class.
        screenRegistry.b()[CompanyInfo::class] = {
            CompanyInfoScreen()
        }
    }
}
