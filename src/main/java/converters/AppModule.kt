/*
 * Builds the Koin module that reuses the card tokenizer bindings and registers a qualified guest
 * profile service.
 */
package converters

import app.card.cardTokenizerModule
import app.guestprofile.GuestProfileService
import app.qualifier.MiriVexQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule = module {
    includes(
        cardTokenizerModule
    )

    // Registered as a factory, so each resolution builds a new instance.
    factory<GuestProfileService>(named<MiriVexQualifier>()) {
        MiriVexGuestProfileProvider(get(), get(), get())
    }
}
