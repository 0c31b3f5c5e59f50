package app.development

import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.p3_2
import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.Composable
import app.ui.text2.displayText

// Static content lambdas used by the development settings screen.
object DevelopmentSettingsSingletons {

    /**
     * Each lambda is created once as a property of this object, so every use gets the same
     * instance instead of a new lambda on each recomposition.
     */
    val environmentItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Environment")
    }

    /**
     * These five share the u_2 receiver, so any of them fits a slot of that type. Their labels are
     * fixed literals, not read from resources.
     */
    val prodTab: @Composable u_2.() -> Unit = {
        displayText(text = "PROD")
    }

    val uatTab: @Composable u_2.() -> Unit = {
        displayText(text = "UAT")
    }

    val qaTab: @Composable u_2.() -> Unit = {
        displayText(text = "QA")
    }

    val awsTab: @Composable u_2.() -> Unit = {
        displayText(text = "AWS")
    }

    val extTab: @Composable u_2.() -> Unit = {
        displayText(text = "EXT")
    }

    val awsStackQualifierItem: @Composable () -> Unit = {
        displayText(text = "AWS stack qualifier")
    }

    val saveItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Save")
    }

    val thirdPartyItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Third Party")
    }

    val useAdobeProdApiItem: @Composable () -> Unit = {
        displayText(text = "Use Adobe Prod API")
    }

    val useBrazeProdApiItem: @Composable () -> Unit = {
        displayText(text = "Use Braze Prod API")
    }

    val toolsAndActionsItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Tools & Actions")
    }

    val showOnboardingItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Show onboarding")
    }

    val clearSessionItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Clear session")
    }

    val clearLorroviaItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Clear Lorrovia data")
    }

    val softRestartItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Soft restart app")
    }

    val crashAppItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Crash app")
    }

    val featureFlagsItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Feature Flags")
    }

    val clearFeatureFlagOverridesItem: @Composable p3_2.() -> Unit = {
        displayText(text = "Clear feature flag overrides")
    }

    val trackingItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Tracking")
    }

    /**
     * Emits nothing, so the slot it fills renders empty.
     */
    val placeholderItem: @Composable e0_2.() -> Unit = {
    }

    val identifiersItem: @Composable e0_2.() -> Unit = {
        displayText(text = "Identifiers")
    }

    val chVisitorIdItem: @Composable () -> Unit = {
        displayText(text = "ChVisitorId")
    }

    val chijSessionIdItem: @Composable () -> Unit = {
        displayText(text = "CHIJSESSIONID")
    }

}
