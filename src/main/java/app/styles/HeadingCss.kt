/*
 * Gives h1 to h3 the heading font family, with serif as the fallback, and a weight of 500.
 */
package app.styles

public val headingCss: String = """
    h1 {
      font-family: ${headingFontFamily}, serif;
      font-weight: 500;
    }
    h2 {
      font-family: ${headingFontFamily}, serif;
      font-weight: 500;
    }
    h3 {
      font-family: ${headingFontFamily}, serif;
      font-weight: 500;
    }        
    """.trimIndent()
