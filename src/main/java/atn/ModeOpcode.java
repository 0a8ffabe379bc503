package atn;

import recognizer.OpcodeVisitor;
import util.Hashing;

/**
 * Switches the visitor to a fixed mode. Because it is position independent, it can be shared
 * regardless of where it appears.
 */
public final class ModeOpcode implements Opcode {
    private final int mode;

    public ModeOpcode(int mode) {
        this.mode = mode;
    }

    @Override
    public void execute(OpcodeVisitor visitor) {
        visitor.setMode(this.mode);
    }


    public OpcodeKind getKind() {
        return OpcodeKind.MODE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ModeOpcode)) {
            return false;
        } else {
            ModeOpcode that = (ModeOpcode) obj;
            return this.mode != that.mode ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Kind is hashed with the mode. The finish count, 2, matches the two updates.
        int hash = Hashing.initialize();
        hash = Hashing.update(hash, this.getKind().ordinal());
        hash = Hashing.update(hash, this.mode);
        return Hashing.finish(hash, 2);
    }

    @Override
    public String toString() {
        return String.format("mode(%d)", this.mode);
    }

    @Override
    public boolean isPositionDependent() {
        return false;
    }
}
