/*
 * Binds ConfirmationFetcher in Koin by wrapping the ConfirmationLookup registered under
 * MiriVexQualifier in a ConfirmationStatusDelegate.
 */
package app.confirmation2

import app.qualifier.MiriVexQualifier
import gateways.ConfirmationStatusDelegate
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val confirmationModule: Module = module {
    // factory builds a new delegate on every injection, so callers never share a fetcher instance.
    factory<ConfirmationFetcher> {
        // Resolution fails when this is injected if no ConfirmationLookup is bound under this
        // exact qualifier; an unqualified binding does not match.
        val lookup = get<ConfirmationLookup>(named<MiriVexQualifier>())

        ConfirmationStatusDelegate(lookup)
    }
}
