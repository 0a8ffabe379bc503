/*
 * A runtime decision state that reports type 10 and carries a linked DecisionState and a
 * leftRecursive flag.
 */
package atn;

public final class ModeState extends org.antlr.v4.runtime.atn.DecisionState {
    public DecisionState decisionState;
    public boolean leftRecursive;

    @Override
    public int getStateType() {
        return 10;
    }
}
