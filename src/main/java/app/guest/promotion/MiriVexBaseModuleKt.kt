package app.guest.promotion

import app.attribution.FeatureFlags
import app.environment.EnvironmentPreferences
import app.environment.getCurrentEnvironmentSync
import app.qualifier.MiriVexQualifier
import auth.CredentialsRepository
import chi.mobile.environment.Environment
import chi.mobile.environment.Stack2
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking

private val MiriVexModule: mn0.a_2 = un0.b_2.b(false) {
    this.g(getHttpEngineModule())
    
    val qualifier = qn0.d_2.e.a()
    val typeName: pn0.d_2 = pn0.d_2(MiriVexQualifier::class)
    
    // Singleton HTTP client, registered under the type qualifier
    val factory = kn0.h_2(
            in0.b_2(
                qualifier,
                fh0.c_2::class,
                typeName,
                fun(scope: sn0.b_2, parameters: on0.a_2): fh0.c_2 {
                    // These dependencies are resolved once, when the singleton client is first
                    // created.
                    val featureFlags: FeatureFlags = scope.e(FeatureFlags::class, null, null)
                    val userAgent: String = scope.e(String::class, pn0.b_2.b("userAgent"), null)
                    val credentialsRepo: CredentialsRepository = scope.e(CredentialsRepository::class, null, null)
                    val environmentPreferences: EnvironmentPreferences = scope.e(EnvironmentPreferences::class, null, null)
                    val logger = cv.j_2(cv.q_2(logWriterList = listOf(cv.o_2.b())), "MiriVex")
                    
                    return fh0.l_2.b {
                        m(nh0.d_2.i()) {
                            json(
                                ul0.x_2.b {
                                    g(true)
                                    f(true)
                                }
                            )
                        }
                        m(ph0.u_2.N()) {
                            g(ph0.g_2.ALL)
                            // Logging is set to ALL, but LogAdapter drops every message unless the
                            // LogServiceCalls flag is enabled.
                            h(LogAdapter(logger, featureFlags))
                        }
                        m(oh0.g_2.d) {
                            b(scope.e(oh0.e_2::class, null, null))
                        }
                        m(lh0.b1_2.n()) {
                            g(60_000L)
                        }
                        lh0.h_2.c(this) {
                            // The environment is read inside this block, so the base URL and TAAB
                            // value follow whatever environment is stored when it runs.
                            val env = getCurrentEnvironmentSync(environmentPreferences)
                            val serverUrl = when (env) {
                                Environment.AWS -> {
                                    val stack = runBlocking { environmentPreferences.setCurrentEnvironment(env) }
                                    // A non-Named AWS stack makes client setup fail with
                                    // IllegalArgumentException rather than building a URL with no
                                    // stack name.
                                    if (stack !is Stack2.Named) {
                                        throw IllegalArgumentException("AWS Stack must be Named")
                                    }
                                    "https://webui-${stack.name}-local.dxdev.example/mirivex/"
                                }
                                Environment.QA -> "https://qa.api.example/mirivex/"
                                Environment.UAT -> "https://uat.api.example/mirivex/"
                                Environment.EXT -> "https://ext.api.example/mirivex/"
                                Environment.PROD -> "https://www.api.example/mirivex/"
                            }
                            // Only named stacks outside AWS provide a TAAB cookie value
                            val taabName: String? = when (env) {
                                // Each non-AWS environment fetches its stack again. A stack that
                                // is not Named gives null, and then no TAAB value is set.
                                Environment.QA -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack2.Named)?.qualifier
                                Environment.UAT -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack2.Named)?.qualifier
                                Environment.EXT -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack2.Named)?.qualifier
                                Environment.PROD -> (runBlocking { environmentPreferences.setCurrentEnvironment(env) } as? Stack2.Named)?.qualifier
                                else -> null
                            }
                            sh0.o_2.e(this, "User-Agent", userAgent)
                            sh0.o_2.e(this, "mirivex-context", "platform:android")
                            // The token is attached only when the repository returns one. With a
                            // null token, requests go out without it.
                            credentialsRepo.getToken()?.let { sh0.o_2.b(this, it) }
                            taabName?.let { sh0.o_2.d(this, "TAAB", it) }
                            d(serverUrl)
                        }
                        m(chi.mobile.network.http.plugin.getNorvoMexPlugin())
                        m(chi.mobile.network.http.plugin.getPlugin())
                        m(chi.mobile.network.http.plugin.getClientPlugin())
                        m(getMiriVexPlugin())
                        m(chi.mobile.network.logger.getPluginKey())
                    }
                },
                in0.d_2.Singleton,
                emptyList()
            )
    )
    this.h(factory)
    if(
        this.e()) {
        this.i(factory)
    }
    in0.e_2(this, factory)
}

fun getMiriVexModule(): mn0.a_2 = MiriVexModule
