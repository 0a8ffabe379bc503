/*
 * Mutable integer box. LogCompositions keeps one to count compositions without triggering
 * recomposition.
 */
package com.fenrevik.jigsaw.main.list.promotion

internal class IntHolder(var value: Int)
