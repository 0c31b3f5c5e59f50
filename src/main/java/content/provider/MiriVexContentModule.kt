/*
 * Koin binds PageService to a new MiriVexContentProvider each time it is resolved.
 */
package content.provider

import app.pages.PageService
import org.koin.dsl.module

val module = module {
    factory<PageService> { MiriVexContentProvider(get()) }
}
