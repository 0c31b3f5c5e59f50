/*
 * Registers a Koin singleton: a RequestForwarder over the container's RequestGateway, exposed as
 * BackupRequestGateway.
 */
package app.gateway

import app.search.forward.RequestForwarder
import org.koin.dsl.module

val serviceModule = module {
    // Provides a request forwarder.
    single<BackupRequestGateway> { RequestForwarder(get<RequestGateway>()) }
}
