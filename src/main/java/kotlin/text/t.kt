@file:JvmName("t")

package kotlin.text

import java.util.Locale

/**
 * Returns the titlecase form of this Char as a String.
 *
 * If the uppercase form has more than one char, only its first char stays uppercase and the rest is lowercased,
 * except for '\u0149', whose uppercase form is returned unchanged.
 */
fun Char.a(): String {
	val uppercase = toString().uppercase(Locale.ROOT)
	// An uppercase form longer than one char has no single titlecase char, so it is adjusted by
	// hand here.
	if (uppercase.length > 1) {
		return if (this == '\u0149') uppercase else uppercase[0] + uppercase.substring(1).lowercase(Locale.ROOT)
	}
	return Character.toTitleCase(this).toString()
}
