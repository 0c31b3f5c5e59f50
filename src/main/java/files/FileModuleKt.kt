/*
 * Binds one shared FileRepository, built on whichever FileRemoteSource Koin supplies.
 */
package files

import app.clientfile.ActualClientFileService
import org.koin.core.module.Module
import org.koin.dsl.module

val fileModule: Module = module {
    single<FileRepository> { ActualClientFileService(get<FileRemoteSource>()) }
}
