/*
 * Holds the main stylesheet as a Kotlin string, with the body font family spliced in from
 * bodyFontFamily. Element rules set the base text colour and font, heading sizes, paragraph and
 * list spacing, links, tables and rules. Class rules add type sizes, buttons, call-to-action
 * variants, section headers, a two-column grid, a flex menu row and spacing utilities. The spacing
 * utilities use a none, compact, small, standard and large scale for the whole box, an axis or one
 * side. If headingCss is applied after this sheet, its weight 500 for h1 to h3 overrides the 800
 * here, because a later rule of equal specificity wins.
 */
package app.styles

/**
 * The raw string evaluates ${bodyFontFamily} once, when this val is initialised, so the body font
 * becomes 14px/20px 'Roboto Flex', sans-serif, and trimIndent strips the shared four-space indent.
 * Several rules rely on specificity or sibling selectors. The !important on body > div beats
 * non-important inline margins and padding on direct child divs. p + p cuts a following
 * paragraph's top padding from 8px to 4px. ul li:last-child removes the last item's 8px bottom
 * padding. .bullet-image is a class selector, so it outranks the img rule and zeroes its 12px top
 * and left padding.
 */
public val bodyCss: String = """
    body {
      color: #272333;
      font: 14px/20px ${bodyFontFamily}, sans-serif;
    }
    
    body > div {
      margin: 0px !important;
      padding: 0px !important;
    }

    h1,
    h2,
    h3,
    h4,
    h5,
    h6,
    p {
      padding-left: 16px;
      padding-right: 16px
    }
    
    h1 {
      font-size: 32px;
      font-weight: 800;
      line-height: 34px;
    }
    h2 {
      font-size: 20px;
      font-weight: 800;
      line-height: 24px;
    }
    h3 {
      font-size: 18px;
      font-weight: 800;
      line-height: 20px;
    }
    h4 {
      font-size: 16px;
      font-weight: 700;
      line-height: 20px;
    }
    h5 {
      font-size: 14px;
      font-weight: 700;
      line-height: 16px;
    }
    h6 {
      font-size: 14px;
      font-weight: 700;
      line-height: 16px;
    }
    
    p {
        padding-top: 8px;
        padding-bottom: 8px
    }
    
    a {
        color: #272333;
        font-weight: 400;
        text-decoration: underline;
         -webkit-tap-highlight-color: rgba(39, 35, 51, 0.1);
    }
    
    caption {
      font-size: 12px;
      font-weight: 400;
      line-height: 16px;
    }
    
    h1 + h2 {
        margin-top: 4px;
    }
    
    h1 + h3 {
        margin-top: 4px;
    }
    
    h1 + p {
        margin-top: 8px;
    }    
    
    p + p {
        padding-top: 4px;
    }
    
    sup {
        font-size: 50%;
    }
    
    ul {
      margin: 0px 16px;
      padding: 0px 16px;
    }
    
    ul li {
      color: #272333;
      font-size: 14px;
      line-height: 18px;
      padding: 0px 0px 8px 0px;
    }
    
    ul li:last-child {
      padding: 0px;
    }
    
    ul.list-compact li {
      padding-bottom: 0px;
    }
    
    ol {
      margin: 0px 16px;
      padding: 0px 16px;
    }
    
    ol li {
      color: #272333;
      font-size: 14px;
      line-height: 18px;
      padding: 0px 0px 8px 0px;
    }
    
    ol li:last-child {
      padding: 0px;
    }
    
    hr {
      display: block;
      height: 1px;
      border: 0;
      border-top: 1px solid #E0E0E0;
      margin: 0px 16px;
    }
    
    img {
      padding: 12px 0px 0px 12px;
    }
    
    td {
      margin: 0px;
      padding: 0px;
    }
    
    tr.bottom-padding td {
      padding-bottom: 14px;
    }
    
    .body {
      font-size: 14px;
      font-weight: 400;
      line-height: 22px;
    }
    
    .sub1 {
      font-size: 18px;
      font-weight: 400;
      line-height: 24px;
    }
    
    .sub2 {
      font-size: 16px;
      font-weight: 400;
      line-height: 20px;
    }
    
    .price {
      font-size: 24px;
      font-weight: 700;
      line-height: 19px;
    }
    
    .label1 {
      font-size: 12px;
      font-weight: 400;
      line-height: 16px;
    }
    
    .label2 {
      font-size: 11px;
      font-weight: 400;
      line-height: 13px;
    }
    
    .center {
      display: block;
      text-align: center;
    }
    
    .full-width {
      margin: 0px;
      width: 100%;
    }
    
    .wrapper {
      padding: 16px;
    }
    
    .btn {
      font-size: 16px;
      border-radius: 8px;
      box-sizing: border-box;
      display: block;
      padding: 12px;
      margin: 0px 16px;
    }
    
    .btn-lg {
      border-radius: 8px;
      border-style: solid;
      border-width: 1px;
      box-sizing: border-box;
      display: block;
      text-align: center;
      text-decoration: none;
    }
    
    .cta-primary {
      background-color: #272333;
      color: #ffffff;
      padding: 24px 0px;
    }
    
    .cta-secondary {
      background-color: #ffffff;
      border-color: #272333;
      color: #272333;
      padding: 24px 0px;
    }
    
    .cta-tertiary {
      background-color: #ffffff;
      border-color: #272333;
      color: #272333;
      padding: 24px 0px;
    }
    
    .section-header {
      font-size: 16px;
      font-weight: 600;
      line-height: 20px;
      margin: 0px;
      padding: 8px 16px;
    }
    
    .section-header-dark {
      font-size: 16px;
      font-weight: 600;
      line-height: 20px;
      margin: 0px;
      padding: 8px 16px;
    }
    
    .grid2 {
        margin: 0px 16px;
        padding: 16px 0px;
        display: grid;
        grid-template-columns: repeat(2, 1fr);
            list-style: none;
    }
    
    .grid2 ul {
        list-style: none;
        margin: 0px 16px;
        padding: 16px 0px;
    }
    
    .menu * {
      margin: 0;
      padding: 0;
    }
    
    .menu {
      margin: 0;
      padding: 0;
      list-style: none;
    }
    
    .menu li {

    }
    
    .menu-item {
      display: flex;
      flex-direction: row;
      align-items: center;
      min-height: 60px;
      width: 100%;
      font-size: 14px;
      text-decoration: none;
      color: #272333;
    }
    
    .menu-item img {
      margin: 8px 12px;
    }
    
    .menu-item .menu-item-text {
      padding: 0;
      font-weight: normal;
      flex-grow: 1;
    }
    
    .menu-item .menu-item-icon {
      margin-left: 16px;
      height: 28px;
      width: 28px;
    }
    
    .menu-item .menu-item-hint {
      margin-right: 16px;
      height: 16px;
      width: 16px;
    }
    
    .bullet-image {
      box-sizing: unset;
      display: unset;
      max-width: unset;
      padding-top: 0px;
      padding-left: 0px;
      padding-right: 0px;
      padding-bottom: 0px;
    }
    
    /* Text Styles */
    .text-compact {
      font-size: 10px;
      line-height: 14px;
    }
    
    .text-sm {
      font-size: 12px;
      line-height: 16px;
    }
    
    .text-standard {
      font-size: 14px;
      line-height: 22px;
    }
    
    .text-lg {
      font-size: 16px;
      line-height: 24px;
    }
    
    /* Standard Padding Styles */
    .padding-none {
      padding: 0px;
    }
    
    .padding-compact {
      padding: 4px;
    }
    
    .padding-small {
      padding: 8px;
    }
    
    .padding-standard {
      padding: 16px;
    }
    
    .padding-large {
      padding: 20px;
    }
    
    /* Top and Bottom Padding Styles */
    .tb-padding-none {
      padding-top: 0px;
      padding-bottom: 0px;
    }
    
    .tb-padding-compact {
      padding-top: 4px;
      padding-bottom: 4px;
    }
    
    .tb-padding-small {
      padding-top: 8px;
      padding-bottom: 8px;
    }
    
    .tb-padding-standard {
      padding-top: 16px;
      padding-bottom: 16px;
    }
    
    .tb-padding-large {
      padding-top: 20px;
      padding-bottom: 20px;
    }
    
    /* Left and Right Padding Styles */
    .lr-padding-none {
      padding-left: 0px;
      padding-right: 0px;
    }
    
    .lr-padding-compact {
      padding-left: 8px;
      padding-right: 8px;
    }
    
    .lr-padding-small {
      padding-left: 8px;
      padding-right: 8px;
    }
    
    .lr-padding-standard {
      padding-left: 16px;
      padding-right: 16px;
    }
    
    .lr-padding-large {
      padding-left: 20px;
      padding-right: 20px;
    }
    
    /* Left Padding Styles */
    .left-padding-none {
      padding-left: 0px;
    }
    
    .left-padding-compact {
      padding-left: 4px;
    }
    
    .left-padding-small {
      padding-left: 8px;
    }
    
    .left-padding-standard {
      padding-left: 16px;
    }
    
    .left-padding-large {
      padding-left: 20px;
    }
    
    /* Right Padding Styles */
    .right-padding-none {
      padding-right: 0px;
    }
    
    .right-padding-compact {
      padding-right: 8px;
    }
    
    .right-padding-small {
      padding-right: 14px;
    }
    
    .right-padding-standard {
      padding-right: 16px;
    }
    
    .right-padding-large {
      padding-right: 20px;
    }
    
    /* Top Padding Styles */
      .top-padding-none {
      padding-top: 0px;
    }
    
    .top-padding-compact {
      padding-top: 8px;
    }
    
    .top-padding-small {
      padding-top: 8px;
    }
    
    .top-padding-standard {
      padding-top: 16px;
    }
    
    .top-padding-large {
      padding-top: 20px;
    }
    
    /* Bottom Padding Styles */
    .bottom-padding-none {
      padding-bottom: 0px;
    }
    
    .bottom-padding-compact {
      padding-bottom: 4px;
    }
    
    .bottom-padding-small {
      padding-bottom: 8px;
    }
    
    .bottom-padding-standard {
      padding-bottom: 16px;
    }
    
    .bottom-padding-large {
      padding-bottom: 20px;
    }
    
    /* Standard Margin Styles */
    .margin-none {
      margin: 0px;
    }
    
    .margin-compact {
      margin: 8px;
    }
    
    .margin-small {
      margin: 14px;
    }
    
    .margin-standard {
      margin: 16px;
    }
    
    .margin-large {
      margin: 20px;
    }
    
    /* Top and Bottom Margin Styles */
    .tb-margin-none {
      margin-top: 0px;
      margin-bottom: 0px;
    }
    
    .tb-margin-compact {
      margin-top: 4px;
      margin-bottom: 4px;
    }
    
    .tb-margin-small {
      margin-top: 8px;
      margin-bottom: 8px;
    }
    
    .tb-margin-standard {
      margin-top: 16px;
      margin-bottom: 16px;
    }
    
    .tb-margin-large {
      margin-top: 20px;
      margin-bottom: 20px;
    }
    
    /* Left and Right Margin Styles */
    .lr-margin-none {
      margin-left: 0px;
      margin-right: 0px;
    }
    
    .lr-margin-compact {
      margin-left: 4px;
      margin-right: 4px;
    }
    
    .lr-margin-small {
      margin-left: 8px;
      margin-right: 8px;
    }
    
    .lr-margin-standard {
      margin-left: 16px;
      margin-right: 16px;
    }
    
    .lr-margin-large {
      margin-left: 20px;
      margin-right: 20px;
    }
    
    /* Left Margin Styles */
    .left-margin-none {
      margin-left: 0px;
    }
    
    .left-margin-compact {
      margin-left: 4px;
    }
    
    .left-margin-small {
      margin-left: 8px;
    }
    
    .left-margin-standard {
      margin-left: 16px;
    }
    
    .left-margin-large {
      margin-left: 20px;
    }
    
    /* Right Margin Styles */
    .right-margin-none {
      margin-right: 0px;
    }
    
    .right-margin-compact {
      margin-right: 4px;
    }
    
    .right-margin-small {
      margin-right: 8px;
    }
    
    .right-margin-standard {
      margin-right: 16px;
    }
    
    .right-margin-large {
      margin-right: 20px;
    }
    
    /* Top Margin Styles */
    .top-margin-none {
      margin-top: 0px;
    }
    
    .top-margin-compact {
      margin-top: 4px;
    }
    
    .top-margin-small {
      margin-top: 8px;
    }
    
    .top-margin-standard {
      margin-top: 16px;
    }
    
    .top-margin-large {
      margin-top: 20px;
    }
    
    /* Bottom Margin Styles */
    .bottom-margin-none {
      margin-bottom: 0px;
    }
    
    .bottom-margin-compact {
      margin-bottom: 4px;
    }
    
    .bottom-margin-small {
      margin-bottom: 8px;
    }
    
    .bottom-margin-standard {
      margin-bottom: 16px;
    }
    
    .bottom-margin-large {
      margin-bottom: 20px;
    }
    """.trimIndent()
