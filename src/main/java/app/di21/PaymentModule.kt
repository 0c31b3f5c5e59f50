/*
 * Koin module providing one shared RoktGateway, with ActualRokt's three dependencies resolved by
 * type.
 */
package app.di21

import app.renletix.ActualRokt
import app.renletix.RoktGateway
import org.koin.core.module.Module
import org.koin.dsl.module

val paymentModule: Module = module {
    single<RoktGateway> { ActualRokt(get(), get(), get()) }
}
