/*
 * A lexer action that switches the running lexer to a stored mode number. Two instances are equal
 * exactly when their modes match.
 */
package atn;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.atn.LexerAction;
import org.antlr.v4.runtime.atn.LexerActionType;
import org.antlr.v4.runtime.misc.MurmurHash;

public final class ModeOpcode implements LexerAction {
    private final int mode;

    public ModeOpcode(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(Lexer visitor) {
        visitor.mode(this.mode);
    }


    public LexerActionType getActionType() {
        return LexerActionType.MODE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ModeOpcode)) {
            return false;
        } else {
            ModeOpcode that = (ModeOpcode) obj;
            // Only the mode is compared, because the class alone fixes the action type.
            return this.mode != that.mode ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the action type ordinal and the mode, so equal instances always hash alike.
        int hash = MurmurHash.initialize();
        hash = MurmurHash.update(hash, this.getActionType().ordinal());
        hash = MurmurHash.update(hash, this.mode);
        return MurmurHash.finish(hash, 2);
    }

    @Override
    public String toString() {
        return String.format("mode(%d)", this.mode);
    }

    @Override
    public boolean isPositionDependent() {
        // The mode switch does not depend on the input position, so the lexer need not track where
        // it occurred.
        return false;
    }
}
