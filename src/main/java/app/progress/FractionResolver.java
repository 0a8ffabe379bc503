/*
 * Groups progress-display enums with a lookup that turns a (take, total) pair into a Fraction.
 * Level and PlayState map stored int or string codes to constants and pick drawable icons through
 * ContextCompat. An unknown code throws IllegalStateException instead of falling back to a
 * default.
 */
package app.progress;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class FractionResolver {

    /**
     * Only three exact pairs match: (2,1) gives HALF, (3,2) gives SIXTH and (4,2) gives EIGHTH.
     * Any other pair, such as (1,2) or (6,4), gives NONE.
     */
    public static Fraction resolve(int take, int total) {
        if (take == 2 && total == 1) {
            return Fraction.HALF;
        } else if (take == 3 && total == 2) {
            return Fraction.SIXTH;
        } else if (take == 4 && total == 2) {
            return Fraction.EIGHTH;
        } else {
            return Fraction.NONE;
        }
    }

    public enum Level {

        LEVEL1(1),
        LEVEL2(2),
        LEVEL3(3),
        LEVEL4(4),
        LEVEL5(5),
        LEVEL6(6);

        private final int value;

        Level(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the six constants in turn. A value outside 1 to 6, such as 0 or 7, throws.
         */
        public static Level fromValue(int value) {
            for (final Level level : Level.values()) {
                if (value == level.getValue()) {
                    return level;
                }
            }

            throw new IllegalStateException();
        }

        /**
         * Picks the first of two drawable resources when this level is at or above myLevel. LEVEL3
         * with myLevel 2 gets the first; LEVEL3 with myLevel 4 gets the second.
         */
        public Drawable getIcon(@NonNull final Context context, int myLevel) {
            return ContextCompat.getDrawable(context,
                        value >= myLevel ?
                                    2131231284 :
                                    2131231286);
        }

    }

    public enum Fraction {
        NONE,
        HALF,
        SIXTH,
        EIGHTH
    }

    public enum PlayState {

        NOT_PLAY(""),
        PLAYING("0"),
        COMPLETED("1"),
        REPLAYING("3");

        PlayState(String code) {
            this.code = code;
        }

        private final String code;

        public String getCode() {
            return code;
        }

        /**
         * Matching is by exact string, so "" yields NOT_PLAY, while "2" or " 1" throws.
         */
        public static PlayState fromCode(@NonNull final String code) {
            for (final PlayState state : PlayState.values()) {
                if (code.equals(state.getCode())) {
                    return state;
                }
            }
            throw new IllegalStateException();
        }

        public Drawable getIcon(@NonNull final Context context) {
            int id;
            switch (this) {
                case NOT_PLAY:
                    id = 2131231244;
                    break;
                case PLAYING:
                    id = 2131231245;
                    break;
                case COMPLETED:
                    id = 2131231241;
                    break;
                // default serves REPLAYING, the only constant without its own case.
                default:
                    id = 2131231246;
                    break;
            }
            return ContextCompat.getDrawable(context, id);
        }
    }

}
