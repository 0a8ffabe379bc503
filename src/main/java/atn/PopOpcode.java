/*
 * Wraps another lexer action together with an integer index. Execution and the reported action
 * type go straight to the wrapped action. Equality needs both the index and the wrapped action to
 * match, and the wrapper always reports itself as position dependent.
 */
package atn;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.atn.LexerAction;
import org.antlr.v4.runtime.atn.LexerActionType;
import org.antlr.v4.runtime.misc.MurmurHash;

public final class PopOpcode implements LexerAction {
    private final LexerAction opcode;
    private final int index;

    /**
     * The wrapped action must be non-null, because execute, getActionType and equals call it
     * directly.
     */
    public PopOpcode(int index, LexerAction opcode) {
        this.index = index;
        this.opcode = opcode;
    }

    @Override
    public void execute(Lexer visitor) {
        this.opcode.execute(visitor);
    }


    @Override
    public LexerActionType getActionType() {
        return this.opcode.getActionType();
    }

    public LexerAction getOpcode() {
        return this.opcode;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PopOpcode)) {
            return false;
        } else {
            PopOpcode that = (PopOpcode) obj;
            // The index is checked first, so the wrapped action's equals runs only when the
            // indexes agree.
            return this.index != that.index ? false : (!this.opcode.equals(that.opcode) ? false : true);
        }
    }

    @Override
    public int hashCode() {
        int hash = MurmurHash.initialize();
        hash = MurmurHash.update(hash, this.index);
        // Mixes in the wrapped action's hash, so equal wrapped actions with equal indexes hash
        // alike; the action type is not mixed in.
        hash = MurmurHash.update(hash, this.opcode);
        return MurmurHash.finish(hash, 2);
    }

    @Override
    public boolean isPositionDependent() {
        // Always true, whatever the wrapped action reports.
        return true;
    }
}
