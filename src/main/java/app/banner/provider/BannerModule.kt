package app.banner.provider

import qualifier.LoaderQualifier
import app.network2.ItemListLoader
import com.apollographql.apollo.ApolloClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val bannerModule = module {
    // Bound under the LoaderQualifier qualifier. Each injection builds a new
    // MiriVexBannerProvider.
    factory<ItemListLoader>(named<LoaderQualifier>()) {
        MiriVexBannerProvider(apolloClient = get<ApolloClient>())
    }
}
