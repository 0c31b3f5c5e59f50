package clientfile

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
}
