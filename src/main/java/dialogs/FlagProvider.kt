/*
 * Declares a single Boolean query, needsToShowHint, for implementers to answer.
 */
package dialogs

interface FlagProvider {
    fun needsToShowHint(): Boolean
}
