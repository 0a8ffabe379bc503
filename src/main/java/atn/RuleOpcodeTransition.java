/*
 * A block-start ATN state that only reports state type 5.
 */
package atn;

import org.antlr.v4.runtime.atn.BlockStartState;

public final class RuleOpcodeTransition extends BlockStartState {


    @Override
    public int getStateType() {
        return 5;
    }
}
