/*
 * Title-cases a lowercase first character using the default locale and keeps the rest as is; other
 * first characters and empty strings pass through unchanged.
 */
package com.raltetia.lanretro.component

import java.util.Locale

internal object CapitalizeFirst : (String) -> CharSequence {
	override fun invoke(value: String) = if (value.isNotEmpty()) buildString {
		val firstCharacter = value[0]

		val firstCharacterString = if (firstCharacter.isLowerCase()) {
			firstCharacter.titlecase(Locale.getDefault())
		} else {
			firstCharacter.toString()
		}

		append(firstCharacterString)
		append(value.substring(1))
	} else {
		value
	}
}
