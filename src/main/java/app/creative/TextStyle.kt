package app.creative

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

interface TextStyle {
    val textColor: ThemeColorUiModel?
    val textColorState: Color?
    val fontSize: Float?
    val fontFamily: String?
    val fontWeight: Int?
    val lineHeight: Float?
    val horizontalTextAlign: TextAlign?
    val baselineTextAlign: BaselineShift?
    val fontStyle: FontStyle?
    val textTransform: TextTransform?
    val letterSpacing: Float?
    val textDecoration: TextDecoration?
    val lineLimit: Int?
}
