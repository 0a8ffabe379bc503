package atn;

/**
 * Reports state type 5.
 */
public final class RuleOpcodeTransition extends BlockState {


    @Override
    public int getStateType() {
        return 5;
    }
}
