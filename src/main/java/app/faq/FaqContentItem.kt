/*
 * Holds one FAQ entry, and key identifies it for list diffing.
 */
package app.faq

data class FaqContentItem(
    val key: Int,
    val question: String,
    val answer: String,
)
