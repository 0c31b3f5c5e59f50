package app.confirmation.ui

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.n3_2
import androidx.compose.foundation.layout.p3_2
import androidx.compose.foundation.layout.q3_2
import androidx.compose.foundation.layout.s3_2
import androidx.compose.foundation.layout.x2_2
import androidx.compose.material.l5_2
import androidx.compose.material.rb_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.z5_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.e_2
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.g_2
import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import q2.i_2
import app.resid.DrawableResIds
import app.resid.StringResources
import theme.AppColors
import v1.a_2
import v1.d_2

/** Composable lambdas shared by the account update message. */
object AccountUpdateMessageSingletons {
    /**
     * Built once and kept for the object's lifetime, so accountRow() hands every caller the same
     * lambda instance. The key -1787140253 is the same one accountRowContent passes to
     * traceEventStart.
     */
    private var accountRowLambda: (Composer, Int) -> Unit = w0.m_2.c(
        -1787140253,
        false,
        { composer: Composer, changed: Int -> accountRowContent(composer, changed) },
    ) as (Composer, Int) -> Unit

    /**
     * Wraps previewContent with key 1418266517, which previewContent also uses for its trace.
     */
    private var previewLambda: (Composer, Int) -> Unit = w0.m_2.c(
        1418266517,
        false,
        { composer: Composer, changed: Int -> previewContent(composer, changed) },
    ) as (Composer, Int) -> Unit

    /**
     * Renders AccountUpdateMessage with fixed inputs: the NOT_FOUND status and a constant email
     * string.
     */
    private fun previewContent(composer: Composer, changed: Int) {
        // The body is skipped only when the caller reports no change ((changed and 3) == 2) and
        // the low bit is clear; otherwise it runs.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is being recorded, and each start is paired with the
            // traceEventEnd at the end of the branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    1418266517, changed, -1,
                    "chi.feature.confirmation.main.ui.section.ComposableSingletons\$AccountUpdateMessageKt.lambda\$1418266517.<anonymous> (AccountUpdateMessage.kt:90)"
                )
            }
            AccountUpdateMessage(
                OnlineAccountStatus.NOT_FOUND,
                "compose@preview.com",
                composer,
                0x36,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    private fun accountRowContent(composer: Composer, changed: Int) {
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1787140253, changed, -1,
                    "chi.feature.confirmation.main.ui.section.ComposableSingletons\$AccountUpdateMessageKt.lambda\$-1787140253.<anonymous> (AccountUpdateMessage.kt:58)"
                )
            }
            val companion: Modifier.Companion = Modifier
            val fillModifier = s3_2.h(companion, 0.0f, 1, null)
            // One gap of 8 feeds the vertical argument to x2_2.o, the arrangement, and the text's
            // modifier, so changing it moves all three together.
            val gap = 8f
            val verticalPadding = i_2.p(gap)
            val rowModifier = x2_2.o(fillModifier, i_2.p(16f), verticalPadding)
            val arrangement: k_2.f_2 = k_2.a.r(i_2.p(gap))
            val alignment = e_2.a
            val rowPolicy: MeasurePolicy = n3_2.b(arrangement, alignment.l(), composer, 6)
            val keyHash = m_2.b(composer, 0).hashCode()
            val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val materialized = androidx.compose.ui.i_2.f(composer, rowModifier)
            val uiNode = g_2.c0
            val factory: () -> g_2 = uiNode.b()
            // Row layout node
            if (composer.applier == null) {
                // m_2.d() runs when no applier is attached, before any node is started.
                m_2.d()
            }
            // Node setup must keep this order: start the node, create or reuse it, write policy,
            // locals, key hash and modifier through the updater, and close it with endNode.
            composer.startReusableNode()
            // A new node is built from factory only while inserting; later passes reuse the
            // existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val updater = z5_2.c(composer)
            z5_2.i(updater, rowPolicy, uiNode.f())
            z5_2.i(updater, localMap, uiNode.h())
            z5_2.e(updater, keyHash, uiNode.c())
            z5_2.g(updater, uiNode.a())
            z5_2.i(updater, materialized, uiNode.g())
            val rowScope: p3_2 = q3_2.a
            // Text and image are emitted in this order inside the row node, so the text always
            // comes before the icon.
            rb_2.l(
                v1.f_2.b(StringResources.account_update_message, composer, 0),
                p3_2.b(rowScope, x2_2.p(companion, 0.0f, i_2.p(gap), 1, null), 1.0f, false, 2, null),
                l5_2.a.a(composer, l5_2.b).g(),
                0L,
                null,
                c2.i0_2.b.f(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                131032,
            )
            val painter = d_2.c(DrawableResIds.account_update_icon, composer, 0)
            val tint = ColorFilter.a_2.c(ColorFilter.Companion, a_2.a(AppColors.account_update_icon_tint, composer, 0), 0, 2, null)
            ImageKt.c(
                painter,
                null,
                rowScope.c(companion, alignment.i()),
                null,
                null,
                0.0f,
                tint,
                composer,
                androidx.compose.ui.graphics.painter.c_2.`$stable` or 0x30,
                56,
            )
            // Closes the node opened by startReusableNode; both children must be emitted before
            // this call.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    fun accountRow(): (Composer, Int) -> Unit {
        return accountRowLambda
    }
}
