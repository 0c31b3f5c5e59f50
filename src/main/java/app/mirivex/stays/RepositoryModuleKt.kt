package app.mirivex.stays

import app.guest.promotion.GuestPromotion
import app.reservation2.ReservationService
import fh0.c_2
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.apollographql.apollo.ApolloClient

val repositoryModule: Module = module {
    // Resolves only under the GuestPromotion qualifier, and its c_2 dependency uses that same
    // qualifier.
    factory<ReservationService>(named<GuestPromotion>()) {
        DefaultReservationService(get<ApolloClient>(), get<c_2>(named<GuestPromotion>()))
    }
}
