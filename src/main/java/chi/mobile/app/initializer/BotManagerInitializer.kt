/*
 * Starts the bot manager SDK at app startup when the AkamaiBotManager feature is on. create
 * resolves the Application, feature toggles and Environment from the global container's root
 * scope. It maps the environment to a site root URL, passes that URL to CYFMonitor and returns
 * Completion.INSTANCE. For ordinal 4 the URL is built from a stack name looked up through a
 * StackRepository. A failed lookup, or any ordinal above 4, is reported through Diagnostics, and
 * create then returns null without starting the SDK.
 */
package chi.mobile.app.initializer

import android.app.Application
import android.content.Context

import com.akamai.botman.CYFMonitor

import unnamed.AppComponent
import unnamed.Completion
import unnamed.ContainerComponent
import unnamed.Coroutines
import unnamed.DefaultContext
import unnamed.DependencyContainer
import unnamed.DependencyScope
import unnamed.Diagnostics
import unnamed.Environment
import unnamed.Feature
import unnamed.FeatureToggles
import unnamed.Globals
import unnamed.Injection
import unnamed.Lazies
import unnamed.LazyMode
import unnamed.LookupResult
import unnamed.LookupSuccess
import unnamed.StackRepository
import unnamed.StackRepositoryProvider
import unnamed.StackRequest
import unnamed.StartupInitializer
import unnamed.Texts
import unnamed.Utils

class BotManagerInitializer : StartupInitializer, ContainerComponent {
    override fun getContainer(): DependencyContainer = Globals.container()

    /**
     * Lists KoinInitializer as the one initializer to run first, since every lookup in create
     * reads from the global container's root scope.
     */
    override fun dependencies() = Utils.singletonList(KoinInitializer::class.java)

    override fun create(context: Context): Any? {
        val application = Injection.resolve(
            Application::class.java,
            Globals.container().scopeRegistry.rootScope as DependencyScope, null, null
        ) as Application
        val featureToggleProvider = Injection.resolve(
            FeatureToggles::class.java,
            Globals.container().scopeRegistry.rootScope as DependencyScope, null, null
        ) as FeatureToggles

        // With the feature off, no library is loaded and no SDK call is made, yet create still
        // returns Completion.INSTANCE.
        if (Utils.isFeatureEnabled(featureToggleProvider, Feature.AkamaiBotManager)) {
            try {
                System.loadLibrary("akamaibap")
            } catch (e: UnsatisfiedLinkError) {
            }

            val environment = Injection.resolve(
                Environment::class.java,
                Globals.container().scopeRegistry.rootScope as DependencyScope, null, null
            ) as Environment
            // The page URL depends on the environment's position in its enum
            val rootUrl = when (environment.ordinal) {
                0 -> "https://www.company.example"
                1 -> "https://uat.company.example"
                2 -> "https://qa.company.example"
                3 -> "https://ext.company.example"
                4 -> {
                    val stack = Lazies.create(
                        LazyMode.SYNCHRONIZED,
                        StackRepositoryProvider(AppComponent.instance, null, null)
                    ).value as StackRepository
                    // runBlocking holds the calling startup thread until the StackRequest for
                    // Environment.AWS finishes, so the URL is ready before initializeSDK.
                    val stackOrException = Coroutines.runBlocking(
                        DefaultContext.instance,
                        StackRequest(stack, Environment.AWS, null, 11)
                    ) as LookupResult
                    // Any result other than LookupSuccess ends create with null, so the SDK is
                    // never started for this environment without a stack.
                    if (stackOrException !is LookupSuccess) {
                        Diagnostics.report("Stack must be provided.")
                        return null
                    }
                    // The stack name is trimmed before it fills %1$s, so a stack of " abc " yields
                    // a host beginning webui-abc-local.
                    String.format(
                        "https://webui-%1\$s-local.dev.company.example",
                        Texts.trim(stackOrException.value).toString()
                    )
                }
                else -> {
                    Diagnostics.report("Unhandled Environment: " + environment.name)
                    return null
                }
            }
            CYFMonitor.enableBackground()
            CYFMonitor.initializeSDK(
                application,
                rootUrl
            )
        }

        return Completion.INSTANCE
    }
}
