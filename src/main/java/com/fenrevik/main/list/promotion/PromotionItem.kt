/*
 * Wraps a promotion puzzle with its list item and an update key. Equality and hashing use only the
 * puzzle and the key, so the list item never affects whether two wrappers match.
 */
package com.fenrevik.main.list.promotion

import listitem.PuzzleItem
import app.promotion.PromotionPuzzle

class PromotionItem(val promotionPuzzle: PromotionPuzzle, val listItem: PuzzleItem, val updateKey: Any) {
    /**
     * For example, two items with equal puzzles and update keys but different list items are equal
     * and hash alike.
     */
    override fun equals(other: Any?) = other is PromotionItem
        && other.promotionPuzzle == promotionPuzzle
        && other.updateKey == updateKey

    override fun hashCode(): Int {
        var result = promotionPuzzle.hashCode()
        result = 31 * result + updateKey.hashCode()
        return result
    }

    override fun toString() =
        "PromotionItem(promotionPuzzle=$promotionPuzzle, listItem=$listItem, updateKey=$updateKey)"
}
