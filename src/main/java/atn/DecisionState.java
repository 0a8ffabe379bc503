/*
 * An ANTLR ATN state subclass that only reports state type 9.
 */
package atn;

import org.antlr.v4.runtime.atn.ATNState;

public final class DecisionState extends ATNState {

    @Override
    public int getStateType() {
        return 9;
    }
}
