package atn;

/**
 * Reports state type 10.
 */
public final class ModeState extends DecisionPointState {
    public DecisionState decisionState;
    public boolean leftRecursive;

    @Override
    public int getStateType() {
        return 10;
    }
}
