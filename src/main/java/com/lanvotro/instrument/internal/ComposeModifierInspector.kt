/*
 * Converts Compose modifiers and semantics on layout nodes into style and element data, reading
 * private fields by name through ReflectionHelper. applyModifierStyle is the entry point: it sorts
 * each modifier by its class simple name, writes colors, gradients, borders, radii, shadows, alpha
 * and progress bars into the StyleContext, and marks the ElementInfo as clickable, scrollable or
 * tagged. Semantics modifiers go to applySemantics, which reads tags, roles, password, text
 * layout, click, scroll-range and mask, encrypt and whitelist entries. Scroll states found by
 * either path end in applyScrollState, and replaceStateField lets trackers swap a state field for
 * a wrapper that calls them back.
 */
package com.lanvotro.instrument.internal

import android.annotation.SuppressLint
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.c_2
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.runtime.c5_2
import androidx.compose.runtime.f2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsModifier
import androidx.compose.ui.unit.Dp
import f1.h_2
import java.lang.reflect.Field
import kotlin.math.min

/**
 * The object holds no fields, so its methods work only on their arguments and the
 * InstrumentSettings singleton and need no set-up order.
 */
@SuppressLint("UnsafeOptInUsageError")
internal object ComposeModifierInspector {

    // Reads the TextDelegate held by the text controller behind a GetTextLayoutResult action.
    // If the action getter fails, the first non-String, non-primitive field of the action is used instead.
    private fun findTextDelegate(value: kotlin.Any?): TextDelegate? {
        // Any exception in the reflective walk is swallowed, and control then falls through to the
        // final null return.
        kotlin.runCatching {
            // A null value skips the whole block, so null input also returns null.
            value?.let { semanticsActions ->
                val textController = ((semanticsActions as? AccessibilityAction<*>)?.let { runCatching { (it).action }.getOrElse { semanticsActions.javaClass.declaredFields.firstOrNull { t -> (!(t.type.equals(String::class.java))) && (!(t.type.equals(Int::class.javaPrimitiveType))) && (!(t.type.equals(Float::class.javaPrimitiveType))) && (!(t.type.equals(Double::class.javaPrimitiveType))) && (!(t.type.equals(Long::class.javaPrimitiveType))) }?.also {t -> t.isAccessible = true }?.get(semanticsActions) } })?.let { redraw -> redraw.javaClass.declaredFields.firstOrNull { it.type.name.contains("TextController") }?.also { it.isAccessible = true }?.get(redraw) }
                // readField is called with the names state and textDelegate, and any result that
                // is not a TextDelegate becomes null.
                val textState = textController?.let { invalidationReason -> (ReflectionHelper.readField(invalidationReason, "state", "textDelegate") as? TextDelegate) }

                // This return leaves findTextDelegate directly, so the final return null is
                // reached only for null input or a thrown exception.
                return textState
            }
        }
        return null
    }

    // Progress indicators capture the progress either directly or inside a nested progress lambda.
    private fun unwrapCoercedProgress(drawLambda: kotlin.Any?): kotlin.Any? {
        // A Float coercedProgress is returned as it is, null is returned unchanged, and any other
        // object is treated as a holder whose $progress field is read.
        return ReflectionHelper.readField(drawLambda, "\$coercedProgress").let {v -> if ((v != null && (!(v is kotlin.Float)))) {
            ReflectionHelper.readField(v, "\$progress", "\$progress")
        } else{
            v
        }
        }
    }

    /**
     * Returns the value of the first inspectable element whose name equals searchName; it returns
     * null when none matches or when reading the elements throws.
     */
    private fun findInspectableValue(searchName: kotlin.String, mods: InspectableValue): kotlin.Any? {
        kotlin.runCatching {
            for(element in (mods.inspectableElements)) {
                if (searchName == (element.name)) {
                    return (element.value)
                }
            }
        }
        return null
    }

    /**
     * Each entry of the brush's colors list is converted from its packed Long value to an ARGB
     * int, so the result can be shorter than the gradient's color count.
     */
    private fun extractGradientColors(gradient: Brush): List<kotlin.Int> {
        kotlin.run {
            // This is an unchecked cast, so a brush without a colors list throws here and nothing
            // in this method catches it.
            val colorsList = (ReflectionHelper.readField(gradient, "colors") as List<*>)
            val intColorList: MutableList<kotlin.Int> = mutableListOf<kotlin.Int>()
            for(i in colorsList.indices) {
                kotlin.run {
                    val longVal = (ReflectionHelper.readField(colorsList[i], "value") as kotlin.Long)
                    val color = (ReflectionHelper.toColorInt(longVal))
                    // return@run ends only this iteration, so results that are not an Int and zero
                    // colors are skipped rather than added.
                    if ((color !is kotlin.Int)) return@run
                    if (color == 0) return@run
                    intColorList.add(color)
                }

            }

            return intColorList
        }
    }

    /**
     * Walks the subtree depth first. A direct match marks that child's hashCode for text capture
     * and stops the remaining siblings at that level. A child that does not match is searched
     * recursively, and the loop then goes on, so matches in several branches can all be marked.
     */
    private fun markCoreTextField(node: LayoutNode) {
        for(child in (LocationFix.childrenOf(node))) {
            if (child.measurePolicy.toString().contains("CoreTextField")) {
                InstrumentSettings.instance().textCapture().markNode(child.hashCode())
                return
            } else{
                markCoreTextField(child)
            }
        }
    }

    /**
     * Only a CornerBasedShape changes the context. The context size is converted with toFloatDp
     * and passed to cornerRadii with the node's density, and begin is called only after the radii
     * are stored.
     */
    private fun applyShapeClip(node: LayoutNode, styleContext: StyleContext, shape: kotlin.Any?) {
        if (shape is CornerBasedShape) {
            val corners = SummaryOfChargesState.cornerRadii(StyleUtils.toFloatDp((styleContext.width).toDouble()).toFloat(), StyleUtils.toFloatDp((styleContext.height).toDouble()).toFloat(), node.density, shape)
            styleContext.style().set(corners.toTypedArray(), styleContext)
            styleContext.begin()
        }
    }

    /**
     * Branches are tried in order: background, then border, then the general group. Painter
     * modifiers go to wrapper.addModifier unless the wrapper has a node and a non-blank label. The
     * InspectableValue check at the end runs for every modifier, whichever branch was taken.
     */
    fun applyModifierStyle(wrapper: NodeWrapper, ctx: StyleContext, mod: Modifier) {
        val modifierName = (mod.javaClass.simpleName)
        // This cast is unchecked, so a wrapper whose element is not an ElementInfo throws before
        // any branch runs.
        val entry = (wrapper.element as ElementInfo)
        if (StyleUtils.matchesAny(modifierName, arrayOf<kotlin.String>("Background", "BackgroundElement"))) {
            val color = ReflectionHelper.readField(mod, "color")
            val brush = ReflectionHelper.readField(mod, "brush")
            val shape = ReflectionHelper.readField(mod, "shape")
            if ((brush is Brush)) {
                // A LinearGradient becomes an angle plus colors, and a RadialGradient becomes a
                // radial-gradient string. Other brushes add nothing here, but the solid color and
                // shape below are still applied.
                if ((brush is LinearGradient)) {
                    val gradients = (brush as LinearGradient)
                    val gradientColors = extractGradientColors(gradients)
                    // If every gradient color was dropped as zero, no gradient style is written.
                    if (!gradientColors.isEmpty()) {
                        val gradColors: IntArray = IntArray((gradientColors.size))
                        for(i2 in gradColors.indices) {
                            gradColors[i2] = (gradientColors[i2])
                        }

                        val linearStyle = ctx.style()
                        // start and end pack two float bit patterns into a Long. The high 32 bits
                        // hold x and the low 32 bits hold y, and they are unpacked below.
                        val start = (ReflectionHelper.readField(gradients, "start") as kotlin.Long)
                        val end = (ReflectionHelper.readField(gradients, "end") as kotlin.Long)
                        val startX = java.lang.Float.intBitsToFloat(((start shr 32).toInt()))
                        val startY = java.lang.Float.intBitsToFloat(start.toInt())
                        val endX = java.lang.Float.intBitsToFloat(((end shr 32).toInt()))
                        val endY = java.lang.Float.intBitsToFloat(end.toInt())
                        // atan2 gives the direction in degrees from the x axis, and toInt
                        // truncates it before 90 is added. For example, start (0,0) and end
                        // (0,100) give atan2(100, 0) = 90, which is stored as 180.
                        val angle = Math.toDegrees(kotlin.math.atan2((endY - startY).toDouble(), (endX - startX).toDouble())).toInt() + 90
                        linearStyle.set(angle, gradColors)
                    }
                } else if ((brush is RadialGradient)) {
                    val radialColors = (brush as RadialGradient)
                    val radialColList = extractGradientColors(radialColors)
                    if (!radialColList.isEmpty()) {
                        val radColors = IntArray((radialColList.size))
                        // Filling from the last index down gives the same array as a forward copy.
                        for(i3 in (radColors.size - 1) downTo 0) {
                            radColors[i3] = (radialColList[i3])
                        }

                        val radStyle = ctx.style()
                        // For two colors this yields radial-gradient(a,b), where each entry comes
                        // from toHexColor; the comma goes only between entries, never after the
                        // last one.
                        val gradPath = StringBuilder("radial-gradient(")
                        for(i3 in radColors.indices) {
                            kotlin.run {
                                gradPath.append(StyleUtils.toHexColor(radColors[i3]))
                                if (i3 < (radColors.size - 1)) {
                                    gradPath.append(",")
                                }
                            }

                        }

                        gradPath.append(")")
                        radStyle.set("background", gradPath)
                    }
                }

            }

            // color may be a raw Long or an object holding a value field, and both forms are
            // converted with toColorInt. A zero or non-Int result leaves ctx.color unchanged.
            if (color != null) {
                val colorInt = ReflectionHelper.toColorInt((if ((color !is kotlin.Long)) ReflectionHelper.readField(color, "value") else color) as kotlin.Long)
                if ((colorInt is kotlin.Int) && (colorInt != 0)) {
                    ctx.color = colorInt
                }
            }
            // The node is taken from wrapper.nodeRef, and the clip is applied only when a shape
            // field was found.
            if ((shape == null)) Unit else kotlin.run {
                applyShapeClip(wrapper.nodeRef.get(), ctx, shape)
            }
        } else if (StyleUtils.matchesAny(modifierName, arrayOf<kotlin.String>("DrawContentCacheModifier", "BorderModifierNodeElement"))) {
            // When an onBuildDrawCache value exists, brush, shape and width are read from its
            // captured $-prefixed fields; otherwise they are read from the modifier itself.
            val cacheScope = ReflectionHelper.readField(mod, "onBuildDrawCache")
            val borderBrush = (if ((cacheScope == null)) ReflectionHelper.readField(mod, "brush") else ReflectionHelper.readField(cacheScope, "\$brush")) as Brush?
            val shapeVal = (if ((cacheScope == null)) ReflectionHelper.readField(mod, "shape") else ReflectionHelper.readField(cacheScope, "\$shape")) as Shape?
            val strokeWidth = (if ((cacheScope == null)) ReflectionHelper.readField(mod, "width") else ReflectionHelper.readField(cacheScope, "\$width")) as kotlin.Float
            // Only a SolidColor brush gives a border color. Any other brush, or a conversion that
            // is not an Int, gives 0.
            val borderColor = if ((borderBrush is SolidColor)) kotlin.run {
                val colorVal = ReflectionHelper.readField(borderBrush, "value") as kotlin.Long
                val parsedColor = ReflectionHelper.toColorInt(colorVal)
                if ((!(parsedColor is kotlin.Int))) { 0 } else {
                    parsedColor
                }
            } else { 0 }
            // The product is non-zero only when both width and color are non-zero. For example,
            // width 2 with color 0 gives 0, so no border is written.
            if ((strokeWidth * borderColor) != 0.0f) {
                ctx.begin()
                // setBorderWidth receives the width truncated toward zero, so 1.5 becomes 1.
                ctx.setBorderWidth((strokeWidth.toInt()))
                ctx.style().set("border", strokeWidth, "px solid " + StyleUtils.toHexColor(borderColor))
            }
            if ((shapeVal == null)) Unit else kotlin.run {
                // Shapes that are not c_2 leave the radius untouched; those that are get cast to
                // CornerBasedShape.
                if ((!(shapeVal is c_2))) return@run Unit
                val shapeVal2 = (shapeVal as CornerBasedShape)
                ctx.begin()
                // Percent corners are resolved against the smaller side of the context.
                val dimension = min(ctx.width, ctx.height)
                // Corner sizes in CSS border-radius order.
                val corners = arrayOf(shapeVal2.i(), shapeVal2.h(), shapeVal2.f(), shapeVal2.g())
                // A corner whose size class matches none of the three known names keeps 0.
                var sizeArr = IntArray(4)
                for(i in 0 until 4) {
                    kotlin.run {
                        val cornerName = (corners[i].javaClass.simpleName)
                        if (cornerName != ("DpCornerSize")) {
                            when {
                                cornerName == ("PxCornerSize") -> kotlin.run {
                                    // Pixel sizes are converted with toIntPx before rounding,
                                    // while DpCornerSize values are rounded as they are.
                                    sizeArr[i] = Math.round(StyleUtils.toIntPx((ReflectionHelper.readField(corners[i], "size") as kotlin.Float)))
                                }
                                cornerName == ("PercentCornerSize") -> kotlin.run {
                                    // For example, 50 percent on a 200 by 80 context gives 0.5 *
                                    // 80 = 40.
                                    val percent = (ReflectionHelper.readField(corners[i], "percent") as kotlin.Float) / 100.0f
                                    sizeArr[i] = Math.round(percent * dimension)
                                }
                                else -> Unit
                            }
                        } else { kotlin.run {
                            sizeArr[i] = Math.round((ReflectionHelper.readField(corners[i], "size") as kotlin.Float))
                        }
                        }
                    }

                }

                // The loop compares every corner with the first one. When all four are equal, the
                // array shrinks to one element, so a uniform radius takes the single-value path.
                var allSame = true
                for(j in 0 until 4) {
                    allSame = allSame and ((sizeArr[0] == sizeArr[j]))
                }

                if (allSame) {
                    sizeArr = sizeArr.copyOf(1)
                }

                if ((sizeArr.size == 1)) {
                    // A single size goes through toFloatDp into setRadius; otherwise all four ints
                    // are written as border-radius.
                    ctx.setRadius(StyleUtils.toFloatDp((sizeArr[0].toDouble())).toFloat())
                } else {
                    ctx.style().set("border-radius", sizeArr)
                }
            }
        } else if (((wrapper.node() != null) && (!StyleUtils.isBlank(wrapper.label))) || !StyleUtils.matchesAnyOf(modifierName, "PainterModifier", "PainterElement", "ContentPainterElement")) {
            // A graphics layer adds its shape as a clip, adds a shadow marker only when
            // shadowElevation is a Float above 1, and copies alpha when it is a Float.
            if (StyleUtils.matchesAnyOf(modifierName, "SimpleGraphicsLayerModifier", "GraphicsLayerModifierNodeElement", "GraphicsLayerElement")) {
                val shadowShape = ReflectionHelper.readField(mod, "shape")
                val elevation = ReflectionHelper.readField(mod, "shadowElevation")
                applyShapeClip(wrapper.nodeRef.get(), ctx, shadowShape)
                if ((elevation is kotlin.Float) && (elevation > 1.0f)) {
                    ctx.style().set(StyleMarkers.shadow() as kotlin.Any)
                }

                (ReflectionHelper.readField(mod, "alpha") as? kotlin.Float)?.let { v -> ctx.alpha = v }
            } else if ((mod is SemanticsModifier)) {
                applySemantics(wrapper, entry, mod)
            } else if (StyleUtils.matchesAnyOf(modifierName, "TextAnnotatedStringElement", "TextStringSimpleElement")) {
                ((wrapper as TextNodeWrapper).addText(mod))
            } else if (StyleUtils.matchesAny(modifierName, arrayOf<kotlin.String>("ClickableElement", "ClickableSemanticsElement", "SelectableElement", "ToggleableElement"))) {
                entry.clickable = true
            } else if ((modifierName == "ShimmerModifier")) {
                ctx.style().set(StyleMarkers.shimmer() as kotlin.Any)
            } else if ((modifierName == "DrawBehindElement")) {
                // Draw lambdas from classes without ProgressIndicatorKt in their names change
                // nothing, and any reflective failure inside is swallowed.
                val onDraw = ReflectionHelper.readField(mod, "onDraw")
                if (onDraw != null) {
                    kotlin.runCatching {
                        // Progress indicators draw their track and progress from values captured by the draw lambda.
                        if ((onDraw.javaClass.getName()).contains("ProgressIndicatorKt")) {
                            var bgColor = ReflectionHelper.readField(onDraw, "\$backgroundColor")
                            // backgroundColor is tried first, and trackColor is used only when it
                            // is missing.
                            bgColor = ((if ((bgColor == null)) {ReflectionHelper.readField(onDraw, "\$trackColor") } else {bgColor}))
                            val progress = unwrapCoercedProgress(onDraw)
                            val progressColor = ReflectionHelper.readField(onDraw, "\$color")
                            val strokeCap = ReflectionHelper.readField(onDraw, "\$strokeCap")
                            // A captured strokeCap of 1 sets roundCap.
                            val roundCap = ((strokeCap is kotlin.Int) && (strokeCap == 1))
                            // Without both a track color and a captured strokeCap nothing is
                            // written, even when a progress value exists.
                            if (((bgColor != null) && (strokeCap != null))) {
                                // The captured color is a packed Long, converted through
                                // Color(ULong) to an ARGB int.
                                ctx.color = Color((bgColor as kotlin.Long).toULong()).toArgb()
                                // With a round cap, half the height, converted by toFloatDp, is
                                // stored in strokeWidth as the corner radius; otherwise the value
                                // is 0.
                                val cornerRadius = if (roundCap) StyleUtils.toFloatDp(((ctx.height / 2.0f)).toDouble()).toFloat() else { 0.0f }
                                ctx.strokeWidth = cornerRadius
                                if (((progress is kotlin.Float) && (progressColor != null))) {
                                    // For example, width 300 and progress 0.4 give w = 120, so the
                                    // child rectangle spans 0 to 120 wide and the full height,
                                    // both converted with toFloatDp.
                                    val w: Int = ((ctx.width * progress).toInt())
                                    val rect = h_2(0.0f, 0.0f, StyleUtils.toFloatDp((w.toDouble())).toFloat(), StyleUtils.toFloatDp((ctx.height.toDouble())).toFloat())
                                    // The progress part becomes ctx.child, with its own color and
                                    // the same corner radius as the track.
                                    val contentCtx = StyleContext(null, rect, intArrayOf(0, 0))
                                    contentCtx.color = Color((progressColor as kotlin.Long).toULong()).toArgb()
                                    contentCtx.strokeWidth = cornerRadius
                                    ctx.child = contentCtx
                                }
                            }
                        }
                    }
                }
            } else if (StyleUtils.matchesAny(modifierName, arrayOf<kotlin.String>("ScrollableElement", "ScrollingContainerElement", "ScrollableAreaElement"))) {
                kotlin.run {
                    val scrollState = ReflectionHelper.readField(mod, "state")
                    val orientation = ReflectionHelper.readField(mod, "orientation")
                    // Any orientation other than Horizontal counts as vertical, including null
                    // when the field is missing.
                    val vertical = ((orientation != Orientation.Horizontal))
                    applyScrollState(scrollState, entry, vertical)
                }
            }
        } else{
            wrapper.addModifier(mod)
        }

        // Inspectable modifiers are checked by nameFallback, independently of the class-name
        // branches above.
        if ((mod is InspectableValue)) {
            when (mod.nameFallback) {
                ("shadow") -> kotlin.run {
                    val elevation = findInspectableValue("elevation", mod)
                    // The elevation must be a Dp above 1 to add the shadow marker, the same
                    // threshold the graphics-layer branch uses.
                    if ((elevation is Dp) && (elevation.value > 1.0f)) {
                        ctx.style().set(StyleMarkers.shadow(), *IntArray(0))
                    }
                }
                ("testTag") -> kotlin.run {
                    val tagValue = findInspectableValue("tag", mod)
                    // Only a non-blank String tag is added to the element.
                    if ((tagValue is kotlin.String) && (!StyleUtils.isBlank((tagValue as kotlin.Any?).toString()))) {
                        entry.addTag((tagValue as kotlin.Any?).toString())
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Each semantics entry is matched by its key's toString. TestTag and ContentDescription values
     * fall through to addTag. Every other matched key updates info and continues without adding a
     * tag, and keys that match nothing are skipped.
     */
    fun applySemantics(wrapper: NodeWrapper, info: ElementInfo, mod: Modifier) {
        kotlin.run {
            for(entry in ((mod as SemanticsModifier).semanticsConfiguration)) {
                val keyString = (entry.key.toString())
                val value: String
                if (keyString.endsWith("TestTag")) {
                    // A tag already on info suppresses later TestTag and ContentDescription
                    // entries, so the first tag wins. Square brackets are stripped, so [Send]
                    // becomes Send.
                    if (!StyleUtils.isBlank(info.tag())) continue
                    value = (entry.value.toString().replace("[", "").replace("]", ""))
                } else{
                    if (keyString.contains("ContentDescription")) {
                        if (!StyleUtils.isBlank(info.tag())) continue
                        val contentDescription = InstrumentSettings.instance().contentFilter()
                        value = (entry.value.toString().replace("[", "").replace("]", ""))
                        // Descriptions that the content filter blocks are not added as tags.
                        if (contentDescription.isBlocked(value)) continue
                    } else if (keyString.contains("Role")) {
                        info.role = entry.value.toString().replace("[", "").replace("]", "")
                        continue
                    } else if (keyString.contains("Password")) {
                        // A Password entry marks the text field under this element's node for text
                        // capture.
                        markCoreTextField(info.nodeRef.get())
                        continue
                    } else if (keyString.contains("GetTextLayoutResult")) {
                        // Only a TextNodeWrapper receives the text layout; for other wrappers the
                        // entry is consumed without effect.
                        if ((wrapper is TextNodeWrapper)) {
                            (wrapper as TextNodeWrapper).textLayout = findTextDelegate(entry.value)
                        }

                        continue
                    } else if (keyString.contains("OnClick")) {
                        info.clickable = true
                        continue
                    } else if (keyString.contains("ScrollAxisRange") && (info is ScrollElementInfo)) {
                        // This is skipped when a scroll modifier has already registered the state
                        // through applyScrollState.
                        if (!info.scrollHandled) {
                            // readField is called with the names value and $state. A result that
                            // is not yet a ScrollableState is searched once more for its $state
                            // field.
                            var scrollState = ReflectionHelper.readField(entry.value, "value", "\$state")
                            if ((scrollState != null) && (!(scrollState is ScrollableState))) {
                                scrollState = (ReflectionHelper.readField(scrollState, "\$state"))
                            }

                            // A key containing Horizontal gives vertical = false, and every other
                            // key gives true.
                            applyScrollState(scrollState, info, !((keyString.contains("Horizontal"))))
                        }

                        continue
                    } else if (keyString.contains("LanvoTroMask")) {
                        info.masked = true
                        continue
                    } else if (keyString.contains("LanvoTroEncrypt")) {
                        info.encrypted = true
                        continue
                    } else{
                        if (keyString.contains("LanvoTroWhitelist")) {
                            info.whitelisted = true
                        }

                        continue
                    }
                }

                info.addTag(value)
            }
        }
    }

    // Marks the element as scrollable and registers its scroll state.
    private fun applyScrollState(state: kotlin.Any?, infoStore: ElementInfo?, vertical: kotlin.Boolean) {
        // Nothing happens unless info is non-null and state is a ScrollableState. The cast to
        // ScrollElementInfo is unchecked and throws for other ElementInfo types.
        if ((infoStore != null) && (state is ScrollableState)) {
            val scrollInfo = ((infoStore as ScrollElementInfo))
            // Setting scrollHandled makes later ScrollAxisRange entries for this element skip
            // their own lookup.
            scrollInfo.scrollHandled = true
            scrollInfo.vertical = vertical
            scrollInfo.scrollState = state
            // Recording is skipped when no book screen model is set. A failure there is swallowed,
            // and the fields set above stay in place.
            kotlin.runCatching {
                InstrumentSettings.instance().bookScreenModel()?.let { screenModelRef -> BookScreenEvent.record(screenModelRef, scrollInfo) }
            }
        }
    }

    /**
     * A c5_2 value that is not already a MutableStateWrapper gets a MutableStateWrapper, a value
     * accepted by Composer.isComposeState gets a ComposeStateWrapper, and anything else leaves the
     * field untouched. The wrapper is written into the field before attach(callback), and any
     * reflection failure is swallowed.
     */
    fun replaceStateField(target: kotlin.Any?, field: Field, callback: StateCallback<kotlin.Any?>) {
        kotlin.runCatching {
            field.isAccessible = true
            val orig = field.get(target)
            val wrapper: StateWrapper? = if ((orig is c5_2) && (!(orig is MutableStateWrapper))) {
                MutableStateWrapper(orig)
            } else if (Composer.isComposeState(orig)) {
                ComposeStateWrapper((orig as f2_2))
            } else{
                null
            }

            wrapper?.also {state -> field.set(target, state) }?.attach(callback)
        }
    }

    /**
     * Returns true only when the onDraw lambda yields a Float progress of 0 or more; missing
     * fields or non-Float values give false.
     */
    fun hasDrawProgress(mod: Modifier): kotlin.Boolean {
        val rawProgress = unwrapCoercedProgress(ReflectionHelper.readField(mod, "onDraw"))
        return ((rawProgress is kotlin.Float) && (rawProgress >= 0.0f))
    }
}
