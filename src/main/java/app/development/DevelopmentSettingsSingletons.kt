/*
 * Holds fixed composable lambdas that each show one literal label through displayText and are
 * grouped by the layout scope they take as receiver. Because they are properties of an object,
 * each is built once when the object is first accessed, and every read returns that same instance.
 * A caller picks the value whose receiver matches its slot: ColumnScope, RowScope, BoxScope, or
 * none.
 */
package app.development

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.text2.displayText

// Static content lambdas used by the development settings screen.
object DevelopmentSettingsSingletons {

    /**
     * The ColumnScope receiver only decides which slots accept this value, because the body never
     * uses the scope.
     */
    val environmentItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Environment")
    }

    /**
     * These five share the BoxScope receiver, so any of them fits a slot of that type. Their labels are
     * fixed literals, not read from resources.
     */
    val prodTab: @Composable BoxScope.() -> Unit = {
        displayText(text = "PROD")
    }

    val uatTab: @Composable BoxScope.() -> Unit = {
        displayText(text = "UAT")
    }

    val qaTab: @Composable BoxScope.() -> Unit = {
        displayText(text = "QA")
    }

    val awsTab: @Composable BoxScope.() -> Unit = {
        displayText(text = "AWS")
    }

    val extTab: @Composable BoxScope.() -> Unit = {
        displayText(text = "EXT")
    }

    /**
     * With no receiver, this fits a plain composable slot but not a Row, Column or Box content
     * slot.
     */
    val awsStackQualifierItem: @Composable () -> Unit = {
        displayText(text = "AWS stack qualifier")
    }

    /**
     * This is the first of several RowScope labels, and it and the others below only fit slots
     * typed with that receiver.
     */
    val saveItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Save")
    }

    val thirdPartyItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Third Party")
    }

    val useAdobeProdApiItem: @Composable () -> Unit = {
        displayText(text = "Use Adobe Prod API")
    }

    val useBrazeProdApiItem: @Composable () -> Unit = {
        displayText(text = "Use Braze Prod API")
    }

    val toolsAndActionsItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Tools & Actions")
    }

    val showOnboardingItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Show onboarding")
    }

    val clearSessionItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Clear session")
    }

    val clearLorroviaItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Clear Lorrovia data")
    }

    val softRestartItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Soft restart app")
    }

    val crashAppItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Crash app")
    }

    val featureFlagsItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Feature Flags")
    }

    val clearFeatureFlagOverridesItem: @Composable RowScope.() -> Unit = {
        displayText(text = "Clear feature flag overrides")
    }

    val trackingItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Tracking")
    }

    /**
     * Its empty body means composing it emits nothing, yet it still matches the ColumnScope type
     * where a slot demands a value.
     */
    val placeholderItem: @Composable ColumnScope.() -> Unit = {
    }

    val identifiersItem: @Composable ColumnScope.() -> Unit = {
        displayText(text = "Identifiers")
    }

    /**
     * This and the next value take no receiver, and their labels are shown exactly as written,
     * casing included.
     */
    val chVisitorIdItem: @Composable () -> Unit = {
        displayText(text = "ChVisitorId")
    }

    val chijSessionIdItem: @Composable () -> Unit = {
        displayText(text = "CHIJSESSIONID")
    }

}
