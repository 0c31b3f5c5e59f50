package app.banner.provider

import app.guest.promotion.ActualWebViewScreenModel
import app.network2.ItemListLoader
import com.apollographql.apollo.ApolloClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bannerModule = module {
    // Bound under the ActualWebViewScreenModel qualifier. Each injection builds a new
    // MiriVexBannerProvider.
    factory<ItemListLoader>(named<ActualWebViewScreenModel>()) {
        MiriVexBannerProvider(apolloClient = get<ApolloClient>())
    }
}
