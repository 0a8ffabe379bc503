package atn;

/**
 * Reports state type 9.
 */
public final class DecisionState extends AtnState {

    @Override
    public int getStateType() {
        return 9;
    }
}
