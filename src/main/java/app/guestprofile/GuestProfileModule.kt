package app.guestprofile

import dxprovider.MiriVexProvider
import guestprofile.ActualGuestProfileService

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import app.mfa.AppComponent

val module: Module = module {
  single<GuestProfileFlowService> {
    // Koin single, so one shared instance. Argument order: WebApi provider, then MiriVex provider,
    // then an unqualified dependency.
    ActualGuestProfileService(get(named<AppComponent>()), get(named<MiriVexProvider>()), get())
  }
}
