package app.richtext

import app.resources4.FormattedText
import app.resources4.ResourceHandle
import ui.displaytext.DisplayText

/**
 * Creates a text resource display text that links text using HTML.
 */
public fun DisplayText.DisplayTextFactory.createLinkElement(id: Int, urlClickHandlers: Map<String, () -> Unit>, vararg args: Any):
    DisplayText.UrlClickableDisplayText.HtmlResourceDisplayText = DisplayText.UrlClickableDisplayText.HtmlResourceDisplayText(FormattedText(id),
    args.toList(),
    urlClickHandlers)

/**
 * Creates a plurals resource display text.
 */
public fun DisplayText.DisplayTextFactory.createQuantityElement(id: Int, quantity: Int, vararg args: Any): DisplayText.PluralsResourceDisplayText =
    DisplayText.PluralsResourceDisplayText(ResourceHandle(id), quantity, args.toList())

/**
 * Creates a text resource display text.
 */
public fun DisplayText.DisplayTextFactory.createTextElement(id: Int, vararg args: Any): DisplayText.StringResourceDisplayText =
    DisplayText.StringResourceDisplayText(FormattedText(id), args.toList())
