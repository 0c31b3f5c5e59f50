package app.di12

import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule
import app.model.CreditCardInfo
import chi.mobile.feature.profile.payment.PaymentInfoScreen

object PaymentScreenModule {
    val module = screenModule {
        registerScreen(this)
    }

    private fun registerScreen(screenRegistry: ScreenRegistry) {
        // Builds a new PaymentInfoScreen on every invocation and is keyed by CreditCardInfo::class.
        screenRegistry.register<CreditCardInfo> {
            PaymentInfoScreen()
        }
    }
}
