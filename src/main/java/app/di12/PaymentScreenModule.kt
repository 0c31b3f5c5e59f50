package app.di12

import app.model.PaymentInfo
import chi.mobile.feature.profile.payment.PaymentInfoScreen

object PaymentScreenModule {
    val module = c6.a_2.a {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: c6.c_2) {
        // Builds a new PaymentInfoScreen on every invocation and is keyed by PaymentInfo::class.
        screenRegistry.b()[PaymentInfo::class] = {
            PaymentInfoScreen()
        }
    }
}
