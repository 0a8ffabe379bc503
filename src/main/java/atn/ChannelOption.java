package atn;

import atn.w_2;
import atn.y_2;

/**
 * Value type: two options are equal exactly when their channel numbers match.
 */
public final class ChannelOption implements w_2 {
    private final int channel;

    public ChannelOption(int channel) {
        this.channel = channel;
    }

    @Override
    public void b(ka.k_2 visitor) { 
        visitor.C(channel);
    }

    public y_2 getType() {
        return y_2.CHANNEL;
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
        // Only the type ordinal and the channel feed the hash, so equal channels always hash
        // alike.
        int hashCode = na.k_2.c();
        hashCode = na.k_2.e(hashCode, getType().ordinal());
        hashCode = na.k_2.e(hashCode, channel);
        hashCode = na.k_2.a(hashCode, 2);
        return hashCode;
    }

    @Override
    public String toString() {
        return String.format("channel(%d)", channel); 
    }

    @Override
    public boolean a() {
        return false;
    }
}
