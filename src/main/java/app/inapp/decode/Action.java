/*
 * Builder collects the two values through chained setters, and build copies them into a new
 * immutable Action. Equality and hash cover both fields.
 */
package app.inapp.decode;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * What happens when a message is clicked: the URL to open and the button that shows it. Either may
 * be unset (null).
 */
public class Action {
    @Nullable private final String actionUrl;
    @Nullable private final Button button;

    public static Builder builder() {
        return new Builder();
    }

    private Action(@Nullable String actionUrl, @Nullable Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    @Nullable public String getActionUrl() {
        return actionUrl;
    }

    @Nullable public Button getButton() {
        return button;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        // Objects.equals lets two Actions with null in the same field compare equal; Button's own
        // equals decides the button part.
        return Objects.equals(actionUrl, other.actionUrl) && Objects.equals(button, other.button);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionUrl, button);
    }

    public static class Builder {
        @Nullable private String actionUrl;
        @Nullable private Button button;

        public Builder setActionUrl(@Nullable String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder setButton(@Nullable Button button) {
            this.button = button;
            return this;
        }

        /**
         * Each call makes a new Action from the builder's current values, so one builder can be
         * changed and built again without affecting earlier results.
         */
        public Action build() {
            return new Action(actionUrl, button);
        }
    }
}
