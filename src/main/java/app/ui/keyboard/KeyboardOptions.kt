package app.ui.keyboard

import androidx.compose.foundation.text.KeyboardOptions
import d2.a0_2
import d2.t_2
import d2.z_2

/**
 * Each builder sets only the fields shown and passes the caller's IME action through; every other
 * KeyboardOptions field keeps its default.
 */
fun KeyboardOptions.Companion.creditCard(
    imeAction: t_2 = t_2.b.d(),
) = KeyboardOptions(
    keyboardType = a0_2.b.d(),
    imeAction = imeAction,
)

/**
 * Autocorrect stays off so typed addresses are not rewritten.
 */
fun KeyboardOptions.Companion.email(
    imeAction: t_2 = t_2.b.d(),
) = KeyboardOptions(
    autoCorrectEnabled = false,
    keyboardType = a0_2.b.c(),
    imeAction = imeAction,
)

fun KeyboardOptions.Companion.name(
    imeAction: t_2 = t_2.b.d(),
) = KeyboardOptions(
    capitalization = z_2.b.e(),
    keyboardType = a0_2.b.h(),
    imeAction = imeAction,
)

fun KeyboardOptions.Companion.phone(
    imeAction: t_2 = t_2.b.d(),
) = KeyboardOptions(
    keyboardType = a0_2.b.g(),
    imeAction = imeAction,
)
