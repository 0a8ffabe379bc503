/*
 * Immutable value of a label and a hex color string, built through a chained Builder. Equality and
 * hash use both fields, and either field may be null.
 */
package app.inapp.decode;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Button face of an action: its label and background color. Either may be unset (null).
 */
public class Button {
    @Nullable private final TextModel text;
    @Nullable private final String buttonHexColor;

    public static Builder builder() {
        return new Builder();
    }

    private Button(@Nullable TextModel text, @Nullable String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }

    @Nullable public TextModel getText() {
        return text;
    }

    @Nullable public String getButtonHexColor() {
        return buttonHexColor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Button)) {
            return false;
        }
        Button other = (Button) o;
        // The label comparison relies on TextModel's equals; two buttons with neither label nor
        // color set are equal.
        return Objects.equals(text, other.text) && Objects.equals(buttonHexColor, other.buttonHexColor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, buttonHexColor);
    }

    public static class Builder {
        @Nullable private TextModel text;
        @Nullable private String buttonHexColor;

        public Builder setText(@Nullable TextModel text) {
            this.text = text;
            return this;
        }

        /**
         * This setter fills the buttonHexColor field, which getButtonHexColor returns.
         */
        public Builder setHexColor(@Nullable String buttonHexColor) {
            this.buttonHexColor = buttonHexColor;
            return this;
        }

        /**
         * Builds a fresh Button on each call; the builder stays usable afterwards.
         */
        public Button build() {
            return new Button(text, buttonHexColor);
        }
    }
}
