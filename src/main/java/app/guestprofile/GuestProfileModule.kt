package app.guestprofile

import dxprovider.MiriVexProvider
import guestprofile.ActualGuestProfileService

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import webprovider.WebApiProvider

val module: Module = module {
  single<GuestProfileFlowService> {
    // Koin single, so one shared instance. Argument order: MiriVex provider, then WebApi provider,
    // then an unqualified dependency.
    ActualGuestProfileService(get(named<MiriVexProvider>()), get(named<WebApiProvider>()), get())
  }
}
