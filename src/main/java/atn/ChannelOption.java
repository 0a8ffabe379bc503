/*
 * Lexer action for ANTLR that, when run, moves the current token to a fixed channel. Two instances
 * are equal when their channels match. The hash mixes the action type with the channel, so equal
 * actions hash alike.
 */
package atn;

import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.atn.LexerAction;
import org.antlr.v4.runtime.atn.LexerActionType;
import org.antlr.v4.runtime.misc.MurmurHash;

public final class ChannelOption implements LexerAction {
    private final int channel;

    public ChannelOption(int channel) {
        this.channel = channel;
    }

    @Override
    public void execute(Lexer visitor) { 
        visitor.setChannel(channel);
    }

    public LexerActionType getActionType() {
        return LexerActionType.CHANNEL;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChannelOption)) return false;
        ChannelOption other = (ChannelOption) obj;
        return this.channel == other.channel;
    }

    @Override
    public int hashCode() {
        // Mixes the action-type ordinal and then the channel, so this action and another type's
        // action with the same number hash differently.
        int hashCode = MurmurHash.initialize();
        hashCode = MurmurHash.update(hashCode, getActionType().ordinal());
        hashCode = MurmurHash.update(hashCode, channel);
        // finish is given the count of values mixed in, here two.
        hashCode = MurmurHash.finish(hashCode, 2);
        return hashCode;
    }

    @Override
    public String toString() {
        return String.format("channel(%d)", channel); 
    }

    /**
     * False means execution never reads the input position, so the action needs no position
     * tracking.
     */
    @Override
    public boolean isPositionDependent() {
        return false;
    }
}
