/*
 * Dagger factory for MessageDecoder. The holder class creates a single factory instance lazily on
 * the first getInstance call, while get and create build a new decoder on every call.
 */
package app.inapp.decode;

import dagger.internal.Factory;

public final class MessageDecoderFactory implements Factory<MessageDecoder> {

    private static final class InstanceHolder {
        private static final MessageDecoderFactory INSTANCE = new MessageDecoderFactory();
    }

    public static MessageDecoderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MessageDecoder create() {
        return new MessageDecoder();
    }

    @Override public MessageDecoder get() {
        return create();
    }
}
