package atn;

import recognizer.OpcodeVisitor;
import util.Hashing;

/**
 * Opcode that runs one action by rule and action index, passing null as the first argument.
 */
public final class PushOpcode implements Opcode {
    private final int ruleIndex;
    private final int actionIndex;

    public PushOpcode(int ruleIndex, int actionIndex) {
        this.ruleIndex = ruleIndex;
        this.actionIndex = actionIndex;
    }

    @Override
    public void execute(OpcodeVisitor visitor) {
        visitor.runAction(null, this.ruleIndex, this.actionIndex);
    }


    public OpcodeKind getKind() {
        return OpcodeKind.CUSTOM;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PushOpcode)) {
            return false;
        } else {
            PushOpcode that = (PushOpcode) obj;
            // Equal only when both ruleIndex and actionIndex match.
            return this.ruleIndex != that.ruleIndex ? false : (this.actionIndex != that.actionIndex ? false : true);
        }
    }

    @Override
    public int hashCode() {
        // Kind is hashed along with both indexes, so a different opcode type with the same numbers
        // hashes differently. The finish count, 3, matches the three updates.
        int hash = Hashing.initialize();
        hash = Hashing.update(hash, this.getKind().ordinal());
        hash = Hashing.update(hash, this.ruleIndex);
        hash = Hashing.update(hash, this.actionIndex);
        return Hashing.finish(hash, 3);
    }

    @Override
    public boolean isPositionDependent() {
        return true;
    }
}
