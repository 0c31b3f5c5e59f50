package app.di.appinfo

import app.qualifier.MiriVexQualifier
import app.provider.ProviderApi
import com.drabenix.android.application.ChoiceData
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appInfoProviderModule = module {
    // The app's version under the "appVersion" name that the support screens, the URL resolver and
    // the request plugins read; resolved on first use, once the Application is set.
    single<String>(named("appVersion")) { ChoiceData.instance.version }
    // Each lookup builds a new provider and needs a definition named "appVersion".
    factory<ProviderApi>(named<MiriVexQualifier>()) {
        MiriVexConfigsProvider(
            provider = get(),
            organization = "ANDROID",
            appVersion = get(named("appVersion"))
        )
    }
}
