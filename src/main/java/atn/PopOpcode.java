package atn;

import recognizer.OpcodeVisitor;
import util.Hashing;

/**
 * Wraps another opcode with an index; execute delegates to the wrapped opcode.
 */
public final class PopOpcode implements Opcode {
    private final Opcode opcode;
    private final int index;

    public PopOpcode(int index, Opcode opcode) {
        this.index = index;
        this.opcode = opcode;
    }

    @Override
    public void execute(OpcodeVisitor visitor) {
        this.opcode.execute(visitor);
    }


    public Opcode getOpcode() {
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
            // Calls equals on the wrapped opcode, so that opcode must be non-null.
            return this.index != that.index ? false : (!this.opcode.equals(that.opcode) ? false : true);
        }
    }

    @Override
    public int hashCode() {
        int hash = Hashing.initialize();
        hash = Hashing.update(hash, this.index);
        hash = Hashing.update(hash, this.opcode);
        // The finish count, 2, matches the two updates.
        return Hashing.finish(hash, 2);
    }

    @Override
    public boolean isPositionDependent() {
        return true;
    }
}
