package clientfile

import clientfile.repo.ActualClientFileRepository
import clientfile.repo.ClientFileRepository
import files.FileRemoteSource
import org.koin.dsl.module

val clientFileModule = module {
    // factory creates a new provider on every injection, with its client resolved from the same
    // Koin graph.
    factory<FileRemoteSource> {
        ClientFileProvider(
            apolloClient = get()
        )
    }
    // One repository, so the client file state and its cache are shared by every screen.
    single<ClientFileRepository> {
        ActualClientFileRepository(
            clientFileService = get(),
            guestProfileService = get(),
        )
    }
}
