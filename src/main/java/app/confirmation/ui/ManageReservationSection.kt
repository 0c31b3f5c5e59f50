package app.confirmation.ui

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.f0_2
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.s3_2
import androidx.compose.foundation.layout.v3_2
import androidx.compose.foundation.layout.x2_2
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
import androidx.compose.ui.i_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.g_2
import chi.feature.base.ui.ChoiceSecondaryDestructiveButton
import chi.feature.base.ui.ChoiceSecondarySystemButton
import chi.feature.base.ui.LinkText
import app.ui.text2.Text
import chi.feature.base.ui.resolveDisplayText
import chi.feature.confirmation.main.vm.ManageReservationModel
import feature.common.ui.ButtonConfiguration
import feature.common.ui.ButtonStyle
import kotlin.NoWhenBranchMatchedException
import ribbon.Ribbon
import ui.displaytext.DisplayText

object ManageReservationSection {
    /**
     * Emits a Ribbon, then a column holding the model's message and one button per entry in
     * model.buttons. When bit 2 of defaults is set, the caller left modifier unset and Modifier is
     * used instead.
     */
    fun render(
        model: ManageReservationModel,
        modifier: Modifier?,
        composerParam: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // dirty gains per-parameter change bits below, while changed stays as the caller passed
        // it, because the restart lambda needs the original value.
        var dirty = changed
        val composer = composerParam.startRestartGroup(-1767705754)
        // When the caller's flags leave model open, it is compared by instance: 4 marks it changed
        // and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(model)) 4 else 2) or changed
        }
        val modifierDefault = defaults and 2
        var modifierRef: Modifier?
        if (modifierDefault != 0) {
            // A defaulted modifier gets 0x30 in dirty without any comparison.
            dirty = dirty or 0x30
            modifierRef = modifier
        } else if ((changed and 0x30) == 0) {
            modifierRef = modifier
            // 32 marks the modifier changed and 16 marks it unchanged.
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        } else {
            modifierRef = modifier
        }
        // 18 is model unchanged (2) plus modifier unchanged (16). The body runs unless both hold
        // and the low bit is clear.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            if (modifierDefault != 0) {
                // Modifier is substituted only inside the executing branch. The restart lambda
                // still receives the caller's modifier and defaults, so the substitution happens
                // again on restart.
                modifierRef = Modifier
            }
            if (isTraceInProgress()) {
                traceEventStart(
                    -1767705754,
                    dirty,
                    -1,
                    "chi.feature.confirmation.main.ui.section.ManageReservationSection (ManageReservationSection.kt:38)",
                )
            }
            val arrangement = k_2.a
            val topArrangement: k_2.m_2 = arrangement.k()
            val alignment = e_2.a
            val columnPolicy: MeasurePolicy = c0_2.a(topArrangement, alignment.k(), composer, 0)
            val keyHash = m_2.b(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val columnModifier = i_2.f(composer, modifierRef)
            val uiNode = g_2.c0
            val factory: () -> g_2 = uiNode.b()
            // Outer column layout node
            if (composer.applier == null) {
                m_2.d()
            }
            // This outer column stays open until the second endNode at the end, so the Ribbon and
            // the inner column are both its children.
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
            z5_2.i(updater, columnModifier, uiNode.g())
            val columnScope = f0_2.a
            // The Ribbon is emitted before the inner column starts, so contentModifier does not
            // apply to it.
            Ribbon(null, false, false, 0L, null, ManageReservationSectionSingletons.ribbonContent(), composer, 196608, 31)
            val companion: Modifier.Companion = Modifier
            val contentModifier = x2_2.n(companion, q2.i_2.p(16f))
            val gap = 8f
            val contentPolicy: MeasurePolicy = c0_2.a(arrangement.r(q2.i_2.p(gap)), alignment.k(), composer, 6)
            val contentHash = m_2.b(composer, 0).hashCode()
            val contentLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val contentMaterialized = i_2.f(composer, contentModifier)
            val contentFactory: () -> g_2 = uiNode.b()
            // Inner padded column layout node
            if (composer.applier == null) {
                m_2.d()
            }
            // The inner column is closed by the first of the two endNode calls, so opening and
            // closing order must mirror each other.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(contentFactory)
            } else {
                composer.useNode()
            }
            val contentUpdater = z5_2.c(composer)
            z5_2.i(contentUpdater, contentPolicy, uiNode.f())
            z5_2.i(contentUpdater, contentLocalMap, uiNode.h())
            z5_2.e(contentUpdater, contentHash, uiNode.c())
            z5_2.g(contentUpdater, uiNode.a())
            z5_2.i(contentUpdater, contentMaterialized, uiNode.g())
            // Only UrlClickableDisplayText goes to LinkText; any other DisplayText goes to plain
            // Text. The branches use distinct group keys, so a change of type replaces the group
            // instead of reusing its slots.
            if (model.message is DisplayText.UrlClickableDisplayText) {
                composer.startReplaceGroup(-1969230526)
                val text = resolveDisplayText(model.message, composer, 0)
                val modelChanged = composer.changedInstance(model)
                var onLinkClick = composer.rememberedValue()
                // The click lambda is rebuilt on first composition (Composer.Empty) or when model
                // is a different instance; otherwise the remembered one is passed again.
                if (modelChanged || onLinkClick == Composer.Empty) {
                    onLinkClick = { linkText: String, url: String -> runLinkAction(model, linkText, url) }
                    composer.updateRememberedValue(onLinkClick)
                }
                LinkText(text, null, false, null, false, 0, 0, null, 0, null, onLinkClick as (String, String) -> Unit, composer, 0, 0, 1022)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1968994275)
                Text(model.message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
                composer.endReplaceGroup()
            }
            v3_2.a(s3_2.i(companion, q2.i_2.p(gap)), composer, 6)
            // One group wraps the whole button list. The buttons inside are not keyed, so they are
            // matched by position from one composition to the next.
            composer.startReplaceGroup(1460509606)
            for (button in model.buttons) {
                // Undefined maps to the system button and Destructive to the destructive button;
                // both get the same s3_2.h modifier.
                when (button.style) {
                    ButtonStyle.Undefined -> {
                        composer.startReplaceGroup(1111932512)
                        ChoiceSecondarySystemButton(
                            button.onClick,
                            s3_2.h(Modifier, 0.0f, 1, null),
                            false,
                            null,
                            w0.m_2.e(
                                -1789198540,
                                true,
                                { scope: RowScope, buttonComposer: Composer, buttonChanged: Int ->
                                    systemButtonContent(button, scope, buttonComposer, buttonChanged)
                                },
                                composer,
                                54,
                            ) as (RowScope, Composer, Int) -> Unit,
                            composer,
                            24624,
                            12,
                        )
                        composer.endReplaceGroup()
                    }

                    ButtonStyle.Destructive -> {
                        composer.startReplaceGroup(1112268955)
                        ChoiceSecondaryDestructiveButton(
                            button.onClick,
                            s3_2.h(Modifier, 0.0f, 1, null),
                            false,
                            null,
                            w0.m_2.e(
                                -1803833478,
                                true,
                                { scope: RowScope, buttonComposer: Composer, buttonChanged: Int ->
                                    destructiveButtonContent(button, scope, buttonComposer, buttonChanged)
                                },
                                composer,
                                54,
                            ) as (RowScope, Composer, Int) -> Unit,
                            composer,
                            24624,
                            12,
                        )
                        composer.endReplaceGroup()
                    }

                    else -> {
                        // Any other style opens and closes an empty group so group nesting stays
                        // balanced, then throws, and composition of this section stops there.
                        composer.startReplaceGroup(-656869461)
                        composer.endReplaceGroup()
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            composer.endReplaceGroup()
            // The first endNode closes the inner column and the second closes the outer one.
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
        // When a scope is returned, it gets a lambda that recomposes from the captured model,
        // modifier, original changed and defaults.
        val scope: ScopeUpdateScope? = composer.endRestartGroup()
        if (scope != null) {
            val finalModifier = modifierRef
            scope.updateScope { restartComposer: Composer, restartFlags: Int ->
                renderWithChanged(model, finalModifier, changed, defaults, restartComposer, restartFlags)
            }
        }
    }

    /**
     * Looks up the handler by url in the message's urlClickHandlers; a url with no entry finds
     * nothing, and the click has no effect. The cast relies on model.message being
     * UrlClickableDisplayText, the only case where this lambda is built.
     */
    private fun runLinkAction(model: ManageReservationModel, linkText: String, url: String) {
        val action = (model.message as DisplayText.UrlClickableDisplayText).urlClickHandlers[url]
        action?.invoke()
    }

    /**
     * Label content for the system-style button. It is skipped when the flags report no change
     * ((changed and 0x11) == 16) and the low bit is clear.
     */
    private fun systemButtonContent(button: ButtonConfiguration, scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1789198540,
                    changed,
                    -1,
                    "chi.feature.confirmation.main.ui.section.ManageReservationSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManageReservationSection.kt:63)",
                )
            }
            Text(button.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Same as systemButtonContent, for the destructive style, with its own trace key.
     */
    private fun destructiveButtonContent(button: ButtonConfiguration, scope: RowScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1803833478,
                    changed,
                    -1,
                    "chi.feature.confirmation.main.ui.section.ManageReservationSection.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManageReservationSection.kt:71)",
                )
            }
            Text(button.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Restart entry: calls render again with the caller's original changed, low bit set, passed
     * through o3_2.a.
     */
    private fun renderWithChanged(
        model: ManageReservationModel,
        modifier: Modifier?,
        changed: Int,
        defaults: Int,
        composer: Composer,
        restartFlags: Int,
    ) {
        render(model, modifier, composer, o3_2.a(changed or 1), defaults)
    }
}
