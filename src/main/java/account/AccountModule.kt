package account

import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.usersecurity.actual.ActualUserSecurityService
import app.mfa.AppComponent
import app.qualifier.MiriVexQualifier
import com.drabenix.android.util.firebase.FirebaseUtil
import config.FeatureFlags

val accountModule = module {
    // Read from remote config like the other FirebaseUtil flags (no local override); off, the
    // web API is used.
    factory<FeatureFlags> {
        val firebaseUtil: FirebaseUtil = get()
        object : FeatureFlags {
            override fun isMirivexEnabled(): Boolean =
                firebaseUtil.isFlagActive("isMirivexEnabled", null)
        }
    }
    // factory builds a new service on each injection. The named qualifiers pick the MiriVex and
    // web API bindings by constructor position.
    factory<AccountRepository> {
        ActualUserSecurityService(
            get(),
            get(named<MiriVexQualifier>()),
            get(named<AppComponent>()),
            get(),
            get())
    }
}
