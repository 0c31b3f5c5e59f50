package app.confirmation.ui

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.material.rb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.o3_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.z5_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.g_2
import chi.feature.base.ui.resolveDisplayText
import chi.feature.checkout.ui.buildAlertAndPoliciesText
import chi.feature.confirmation.main.vm.PoliciesAndAlertsModel
import q2.i_2
import q2.x_2
import app.resid.StringResources
import ui.displaytext.DisplayText

object PoliciesAndAlertsSection {
    /**
     * Shows up to three labelled blocks in a fixed order: run of house, guarantee, hotel alerts. A
     * null field emits only an empty group. If all three are null, the column node is still
     * emitted, with no children.
     */
    fun render(
        model: PoliciesAndAlertsModel,
        composerParam: Composer,
        changed: Int,
    ) {
        val composer = composerParam.startRestartGroup(994139204)
        val dirty: Int
        // Only model is tracked. It is compared by instance when the caller's flags leave it open:
        // 4 marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changedInstance(model)) 4 else 2)
        } else {
            dirty = changed
        }
        // The body is skipped only when model is reported unchanged ((dirty and 3) == 2) and the
        // low bit is clear.
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    994139204,
                    dirty,
                    -1,
                    "chi.feature.confirmation.main.ui.section.PoliciesAndAlertsSection (PoliciesAndAlertsSection.kt:18)",
                )
            }
            val arrangement = k_2.a
            // One spacing value of 16 drives the arrangement between blocks and three arguments of
            // x2_2.r; the second argument stays 0.
            val spacing = 16f
            val spacedArrangement: k_2.f_2 = arrangement.r(i_2.p(spacing))
            val companion: Modifier.Companion = Modifier
            val endPadding = i_2.p(spacing)
            val paddedModifier = x2_2.r(companion, i_2.p(spacing), 0.0f, endPadding, i_2.p(spacing), 2, null)
            val columnPolicy: MeasurePolicy = c0_2.a(spacedArrangement, e_2.a.k(), composer, 6)
            val keyHash = m_2.b(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.i_2.f(composer, paddedModifier)
            val uiNode = g_2.c0
            val factory: () -> g_2 = uiNode.b()
            // Column layout node
            if (composer.applier == null) {
                m_2.d()
            }
            // The column opened here holds every block below until endNode.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = z5_2.c(composer)
            z5_2.i(updater, columnPolicy, uiNode.f())
            z5_2.i(updater, localMap, uiNode.h())
            z5_2.e(updater, keyHash, uiNode.c())
            z5_2.g(updater, uiNode.a())
            z5_2.i(updater, materialized, uiNode.g())
            val columnScope = f0_2.a
            val runOfHouseMessage: DisplayText? = model.runOfHouseMessage
            // Each optional block uses a pair of keys that differ by one (-522893442 empty,
            // -522893441 filled), so a field turning null or non-null swaps the group instead of
            // reusing its slots.
            if (runOfHouseMessage == null) {
                composer.startReplaceGroup(-522893442)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-522893441)
                // The text is built inside its own group, which is closed before the text is
                // emitted.
                composer.startReplaceGroup(1507154861)
                val builder = y1.e_2.b_2(0, 1, null)
                // The message is passed as "\n" plus its resolved text, so it always starts on the
                // line after the label.
                buildAlertAndPoliciesText(
                    builder,
                    v1.f_2.b(StringResources.run_of_house_label, composer, 0),
                    "\n" + resolveDisplayText(runOfHouseMessage, composer, 0),
                    composer,
                    y1.e_2.b_2.e,
                )
                // Each block gets a fresh builder, so the blocks never share content.
                val annotatedString = builder.t()
                composer.endReplaceGroup()
                rb_2.m(
                    annotatedString,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    x_2.g(18),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    6,
                    261118,
                )
                composer.endReplaceGroup()
            }
            // Same pattern as the run-of-house block, with its own pair of keys (-522490566 and
            // -522490565).
            val guaranteeMessage: DisplayText? = model.guaranteeMessage
            if (guaranteeMessage == null) {
                composer.startReplaceGroup(-522490566)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-522490565)
                composer.startReplaceGroup(1507167857)
                val builder = y1.e_2.b_2(0, 1, null)
                buildAlertAndPoliciesText(
                    builder,
                    v1.f_2.b(StringResources.guarantee_label, composer, 0),
                    "\n" + resolveDisplayText(guaranteeMessage, composer, 0),
                    composer,
                    y1.e_2.b_2.e,
                )
                val annotatedString = builder.t()
                composer.endReplaceGroup()
                rb_2.m(
                    annotatedString,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    x_2.g(18),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    6,
                    261118,
                )
                composer.endReplaceGroup()
            }
            // Same pattern again; as the last block, it is emitted below the other two.
            val hotelAlerts: DisplayText? = model.hotelAlerts
            if (hotelAlerts == null) {
                composer.startReplaceGroup(-522087814)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-522087813)
                composer.startReplaceGroup(1507180818)
                val builder = y1.e_2.b_2(0, 1, null)
                buildAlertAndPoliciesText(
                    builder,
                    v1.f_2.b(StringResources.hotel_alerts_label, composer, 0),
                    "\n" + resolveDisplayText(hotelAlerts, composer, 0),
                    composer,
                    y1.e_2.b_2.e,
                )
                val annotatedString = builder.t()
                composer.endReplaceGroup()
                rb_2.m(
                    annotatedString,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    x_2.g(18),
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    composer,
                    0,
                    6,
                    261118,
                )
                composer.endReplaceGroup()
            }
            // Closes the column node; it must come after all three blocks.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        // When a scope is returned, it recomposes from the captured model and the caller's
        // original changed.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { restartComposer: Composer, restartFlags: Int ->
                renderWithChanged(model, changed, restartComposer, restartFlags)
            }
        }
    }

    /**
     * Calls render again with changed, low bit set, passed through o3_2.a.
     */
    private fun renderWithChanged(
        model: PoliciesAndAlertsModel,
        changed: Int,
        composer: Composer,
        restartFlags: Int,
    ) {
        render(model, composer, o3_2.a(changed or 1))
    }
}
