/*
 * Gathers the about feature's Voyager screen registrations. It applies aboutBrandScreenModule's
 * brand entries first, then maps three more keys to screens built without arguments.
 */
package about.di

import app.model.AboutChoicePrivileges
import app.model.AboutDrabeNix
import app.model.PrivacyKey
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.about.drabenix.AboutScreen
import chi.mobile.feature.about.privacy.PrivacyScreen
import feature.about.choiceprivileges.AboutChoicePrivilegesScreen

val aboutScreenModule = screenModule {
    aboutBrandScreenModule()

    register<AboutDrabeNix> {
        AboutScreen()
    }
    register<AboutChoicePrivileges> {
        AboutChoicePrivilegesScreen()
    }
    register<PrivacyKey> {
        PrivacyScreen()
    }
}
