package webprovider

/**
 * Koin qualifier of the providers that talk to the legacy Web API, beside the MiriVex ones (see
 * [app.qualifier.MiriVexQualifier]).
 */
interface WebApiProvider
