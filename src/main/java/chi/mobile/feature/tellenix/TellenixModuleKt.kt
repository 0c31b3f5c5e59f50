/*
 * Wires the application feature into Koin and Voyager: a factory builds a new model on each
 * request, and a screen registration maps Application providers to screens.
 */
package chi.mobile.feature.tellenix

import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.tellenix.application.TellenixApplicationContract
import chi.mobile.feature.tellenix.application.TellenixApplicationModel
import chi.mobile.feature.tellenix.application.TellenixApplicationScreen
import app.model.Application as Application2
import org.koin.dsl.module

val tellenixApplicationModule = module {

  // Parameters bind by position (page name, target URL, then fpid), while both services are
  // resolved from Koin.
  factory<TellenixApplicationContract> { (pageName: String, targetUrl: String, fpid: String) ->
    TellenixApplicationModel(
      pageName = pageName,
      targetUrl = targetUrl,
      fpid = fpid,
      environmentPreferences = get(),
      guestProfileFlowService = get()
    )
  }
}

val tellenixApplicationScreenModule = screenModule {
  register<Application2> {
    // Screen arguments go in page name, fpid, target URL order.
    TellenixApplicationScreen(
      it.pageName,
      it.fpid,
      it.targetUrl
    )
  }
}
