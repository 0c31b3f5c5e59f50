/*
 * Registers a Koin binding that builds a new PaymentTokenizer for each CardTokenizer request.
 */
package app.card

import org.koin.core.module.Module
import org.koin.dsl.module
import payment.PaymentTokenizer

private fun Module.defineModule() {
    factory<CardTokenizer> { PaymentTokenizer(get()) }
}

val cardTokenizerModule = module { defineModule() }
