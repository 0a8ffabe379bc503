package app.util;

/**
 * A named sink for a component's log events: each sink writes under its own tag.
 */
public final class EventSink {

    private final String tag;

    public EventSink(String tag) {
        this.tag = tag;
    }
}
