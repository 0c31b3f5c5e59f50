/*
 * Renders one rich-text model as a Compose Text whose content is HTML turned into styled spans.
 * Render resolves the text for the offer state and current locale, then asks the modifier factory
 * for two styled texts: one built from the model's style list, one from its display style list.
 * asHTML receives both. The first supplies the whole-text transform, base font size, text style
 * and line limit. The second supplies the per-span transform and the style put on link ranges.
 */
package com.raltetia.lanretro.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextOverflow

import contract.OfferState
import contract.ScreenEvent

import support.RichTextSupport

import uimodel.CreativeModel

/**
 * Component for rendering rich text content with HTML support
 */
class RichTextComponent(
    private val modifierFactory: ModifierFactory
) : ComponentRenderer<CreativeModel.RichText> {

    /**
     * Draws nothing when the text cannot be resolved or resolves to an empty string. Link clicks
     * are reported as ScreenEvent.Url carrying the clicked URL and the model id.
     */
    @Composable
    override fun Render(
        model: CreativeModel.RichText,
        modifier: Modifier,
        isInteractive: Boolean,
        offerState: OfferState,
        highlightElement: Boolean,
        index: Int,
        onEventSent: (ScreenEvent) -> Unit
    ) {
        val richText = RichTextSupport.resolveText(model.text, offerState, offerState.currentLocale)
            ?: return
        // Main style, built from model.styleList plus textOptions; its text, transform, font size,
        // style and maxLines drive the rendered Text.
        val styledText =
            modifierFactory.createStyledText(
                content = richText,
                styleList = model.styleList,
                eventIndex = index,
                eventIsInteractive = isInteractive,
                highlightElement = highlightElement,
                offerState = offerState,
                textOptions = model.textOptions,
                preserveTextTransform = true,
                onEventSent = onEventSent
            )

        // Display style, built from getStyleListForDisplay with styleList passed as
        // displayStyleList and without textOptions. Only its transform and the style fields copied
        // into the SpanStyle below are used.
        val originalTextStyle =
            modifierFactory.createStyledText(
                content = richText,
                styleList = model.getStyleListForDisplay(),
                eventIndex = index,
                eventIsInteractive = isInteractive,
                highlightElement = highlightElement,
                offerState = offerState,
                preserveTextTransform = true,
                displayStyleList = model.styleList,
                onEventSent = onEventSent
            )

        // Both styled texts are built before this check, so an empty resolved string still goes
        // through the factory twice but renders nothing.
        if (richText.isNotEmpty()) {
            Text(
                text = asHTML(
                    text = styledText.text,
                    fontSize = styledText.style.fontSize,
                    style = SpanStyle(
                        color = originalTextStyle.style.color,
                        fontSize = originalTextStyle.style.fontSize,
                        fontWeight = originalTextStyle.style.fontWeight,
                        fontStyle = originalTextStyle.style.fontStyle,
                        fontFamily = originalTextStyle.style.fontFamily,
                        letterSpacing = originalTextStyle.style.letterSpacing,
                        baselineShift = originalTextStyle.style.baselineShift,
                        textDecoration = originalTextStyle.style.textDecoration
                    ),
                    textTransform = styledText.textTransform,
                    displayTransform = originalTextStyle.textTransform,
                    onUrlClick = { url -> onEventSent(ScreenEvent.Url(url, model.id)) }
                ),
                modifier = modifierFactory.createModifier(
                    layout = model.layout,
                    preserve = model.preserve,
                    eventIndex = index,
                    eventIsInteractive = isInteractive,
                    highlightElement = highlightElement,
                    offerState = offerState,
                ).then(modifier),
                overflow = TextOverflow.Ellipsis,
                style = styledText.style,
                maxLines = styledText.maxLines,
            )
        }
    }
}
