package app.account.modules

import account.AccountRepository
import app.account.mfa.ActualMfaChallengeScreenModel
import app.account.mfa.MfaChallengeController
import app.account.mfa.MfaChallengeScreenModel
import org.koin.dsl.module
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.guestprofile.GuestProfileFlowService
import app.verification.FactorVerifier
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.screenModule

val dataModule: Module = module(false, ::defineModule)

private val screenModule = screenModule(::configureScreen)

private fun defineModule(module: Module) {
  val sessionDefinition = { scope: Scope, parameters: ParametersHolder ->
    createSessionStore(scope, parameters)
  }
  // This is a root-scope singleton, so one controller is shared by every consumer, including the
  // verifier binding and each screen model.
  // Eager creation is queued only when the module is flagged created-at-start. Otherwise the
  // controller is built on its first get.
  module.single<MfaChallengeController>(definition = sessionDefinition)
  val profileDefinition = { scope: Scope, parameters: ParametersHolder ->
    resolveProfileProvider(scope, parameters)
  }
  // This is a second singleton binding, but it yields the controller instance, not a new object.
  // The assignment at the get only compiles because MfaChallengeController is a FactorVerifier.
  module.single<FactorVerifier>(definition = profileDefinition)
  val screenModelDefinition = { scope: Scope, parameters: ParametersHolder ->
    createScreenModel(scope, parameters)
  }
  // Factory kind gives a new screen model on every get, while each one receives the same singleton
  // controller.
  // Factories keep no instance, so there is no created-at-start branch here.
  module.factory<MfaChallengeScreenModel>(definition = screenModelDefinition)
}

/**
 * The parameters are ignored. GuestProfileFlowService must be resolvable from the scope, or this
 * get fails.
 */
private fun createSessionStore(scope: Scope, parametersHolder: ParametersHolder): MfaChallengeController =
    MfaChallengeController(scope.get(clazz = GuestProfileFlowService::class, qualifier = null, parameters = null))

// The verifier is the shared controller instance.
private fun resolveProfileProvider(scope: Scope, parametersHolder: ParametersHolder): FactorVerifier
{
    // Resolving by the controller class rather than FactorVerifier returns the singleton above and
    // keeps this definition from resolving itself again.
    val controllerClass = MfaChallengeController::class
    val session: FactorVerifier = scope.get(clazz = controllerClass, qualifier = null, parameters = null)
    return session
}

private fun createScreenModel(scope: Scope, parametersHolder: ParametersHolder): MfaChallengeScreenModel =
    ActualMfaChallengeScreenModel(
        mfaChallengeController = scope.get(MfaChallengeController::class, null, null),
        userSecurityService = scope.get(AccountRepository::class, null, null),
    )

// No screens are registered.
private fun configureScreen(registry: ScreenRegistry) {
}
