/*
 * A lexer action that calls the lexer's action hook with a rule index and an action index and
 * reports the custom action type. Two instances are equal when both indexes match, and the action
 * always counts as position dependent.
 */
package atn;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.atn.LexerAction;
import org.antlr.v4.runtime.atn.LexerActionType;
import org.antlr.v4.runtime.misc.MurmurHash;

public final class PushOpcode implements LexerAction {
    private final int ruleIndex;
    private final int actionIndex;

    public PushOpcode(int ruleIndex, int actionIndex) {
        this.ruleIndex = ruleIndex;
        this.actionIndex = actionIndex;
    }

    @Override
    public void execute(Lexer visitor) {
        // Passes null as the context argument, so the lexer's action method receives only the two
        // indexes.
        visitor.action(null, this.ruleIndex, this.actionIndex);
    }


    public LexerActionType getActionType() {
        return LexerActionType.CUSTOM;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PushOpcode)) {
            return false;
        } else {
            PushOpcode that = (PushOpcode) obj;
            // Both indexes must match; a difference in either makes the actions unequal.
            return this.ruleIndex != that.ruleIndex ? false : (this.actionIndex != that.actionIndex ? false : true);
        }
    }

    @Override
    public int hashCode() {
        int hash = MurmurHash.initialize();
        // Mixes the type ordinal and both indexes, with a count of 3 to match the three updates.
        hash = MurmurHash.update(hash, this.getActionType().ordinal());
        hash = MurmurHash.update(hash, this.ruleIndex);
        hash = MurmurHash.update(hash, this.actionIndex);
        return MurmurHash.finish(hash, 3);
    }

    @Override
    public boolean isPositionDependent() {
        return true;
    }
}
