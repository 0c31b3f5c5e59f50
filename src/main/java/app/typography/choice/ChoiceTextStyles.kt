package app.typography.choice

import c2.e0_2
import c2.h0_2
import c2.i0_2
import c2.r_2
import c2.s_2
import c2.y_2
import chi.mobile.design.ChoiceTokenProvider

/**
 * Семейство из пяти начертаний одного шрифтового ресурса с вариативной настройкой веса
 */
internal fun createFontTextStyles(): r_2 {
    val primaryTextStyles = ChoiceTokenProvider

    // Each entry passes its i0_2.b value twice, as the second argument and inside the h0_2
    // argument; change both together or they disagree.
    val mediumSpanStyle = y_2.b(
        primaryTextStyles.defaultStyle.resId,
        i0_2.b.c(),
        0,
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.c().F())),
        12,
        null,
    )

    val boldSpanStyle = y_2.b(
        primaryTextStyles.defaultStyle.resId,
        i0_2.b.b(),
        0,
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.b().F())),
        12,
        null,
    )

    val lightSpanStyle = y_2.b(
        primaryTextStyles.defaultStyle.resId,
        i0_2.b.h(),
        0,
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.h().F())),
        12,
        null,
    )

    val mediumNormalStyle = y_2.b(
        primaryTextStyles.defaultStyle.resId,
        i0_2.b.f(),
        0,
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.f().F())),
        12,
        null,
    )

    val boldNormalStyle = y_2.b(
        primaryTextStyles.defaultStyle.resId,
        i0_2.b.g(),
        0,
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.g().F())),
        12,
        null,
    )

    // All five entries share defaultStyle.resId and differ only in the i0_2.b value.
    return s_2.c(mediumSpanStyle, boldSpanStyle, lightSpanStyle, mediumNormalStyle, boldNormalStyle)
}

/**
 * Семейство из двух шрифтовых ресурсов: обычное и курсивное начертание.
 * Последний шрифт оставляет вес по умолчанию.
 */
internal fun createSpacedTextStyles(): r_2 {
    val primaryTextStyles = ChoiceTokenProvider

    // The first two entries use selectedStyle.resId with e0_2.b.a(), and the last two use
    // disabledStyle.resId with e0_2.b.b().
    val mediumSpanStyle = y_2.b(
        primaryTextStyles.selectedStyle.resId,
        i0_2.b.f(),
        e0_2.b.a(),
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.f().F())),
        8,
        null,
    )

    val boldSpanStyle = y_2.b(
        primaryTextStyles.selectedStyle.resId,
        i0_2.b.g(),
        e0_2.b.a(),
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.g().F())),
        8,
        null,
    )

    val mediumNormalStyle = y_2.b(
        primaryTextStyles.disabledStyle.resId,
        i0_2.b.f(),
        e0_2.b.b(),
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.f().F())),
        8,
        null,
    )

    // Passes null as the second argument yet i0_2.b.g() inside h0_2, and 10 where the other
    // entries pass 8.
    val boldNormalStyle = y_2.b(
        primaryTextStyles.disabledStyle.resId,
        null,
        e0_2.b.b(),
        0,
        h0_2.d_2(h0_2.a.c(i0_2.b.g().F())),
        10,
        null,
    )

    return s_2.c(mediumSpanStyle, boldSpanStyle, mediumNormalStyle, boldNormalStyle)
}
