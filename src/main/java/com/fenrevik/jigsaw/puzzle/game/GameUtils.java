/*
 * Declares a final class that has no members.
 */
package com.fenrevik.jigsaw.puzzle.game;

public final class GameUtils {
}
