package app.di15

import app.loyalty3.GardaTroService
import app.qualifier.MiriVexQualifier
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.apollographql.apollo.ApolloClient

/**
 * Not created at start, and a factory, so a new service is built on each resolution.
 */
public val module: Module = module(
	createdAtStart = false,
	moduleDeclaration = ::registerServices
)

// Registers the service as a factory, qualified by the TypeValue type.
private fun registerServices(
	module: Module
): Unit {
	module.factory<GardaTroService>(named<MiriVexQualifier>(), ::createGardaTroService)
}

private fun createGardaTroService(
	scope: Scope,
	it: ParametersHolder
): GardaTroService {
	// Each build resolves ApolloClient from the requesting scope with no qualifier or parameters; the
	// passed parameters are not used.
	return MiriVexDorraNorProvider(scope.get(ApolloClient::class, null, null))
}
