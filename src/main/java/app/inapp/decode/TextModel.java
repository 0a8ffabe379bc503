/*
 * Immutable pair of optional text and a required hex color, compared by value. The Builder is the
 * only way to create one, and its build refuses a missing color.
 */
package app.inapp.decode;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextModel {
    @Nullable private final String text;
    @NonNull private final String hexColor;

    public static Builder builder() {
        return new Builder();
    }

    @NonNull public String getHexColor() {
        return this.hexColor;
    }

    @Nullable public String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TextModel)) {
            return false;
        }
        TextModel textModel = (TextModel) o;
        // hashCode is derived from the same two fields, so different hashes prove inequality and
        // skip the field comparisons.
        if (hashCode() != textModel.hashCode()) {
            return false;
        }
        String text = this.text;
        if ((text == null && textModel.text != null) || (text != null && !text.equals(textModel.text))) {
            return false;
        }
        if (this.hexColor.equals(textModel.hexColor)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String text = this.text;
        // Sum of the two string hashes, with null text contributing nothing. Text "a" with color
        // "b" gives 97 + 98 = 195, the same as text "b" with color "a"; equals still tells them
        // apart by comparing fields.
        return text != null ? text.hashCode() + this.hexColor.hashCode() : this.hexColor.hashCode();
    }

    private TextModel(@Nullable String text, @NonNull String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }

    public static class Builder {
        @Nullable private String text;
        @Nullable private String hexColor;

        public TextModel build() {
            // TextUtils.isEmpty is true for both null and "", so a color that was never set and an
            // empty color both throw.
            if (!TextUtils.isEmpty(this.hexColor)) {
                return new TextModel(this.text, this.hexColor);
            }
            throw new IllegalArgumentException("Text model must have a color");
        }

        public Builder setHexColor(@Nullable String hexColor) {
            this.hexColor = hexColor;
            return this;
        }

        public Builder setText(@Nullable String text) {
            this.text = text;
            return this;
        }
    }
}
