/*
 * Decoded modal in-app message. Title, body, image, click action and background colour are
 * gathered on a Builder, then build copies them into an immutable model whose base type is fixed
 * to MODAL. The builder's values are copied at construction, so later setter calls do not change
 * models already built. One builder can produce several models with different metadata.
 */
package app.inapp.decode;

import androidx.annotation.Nullable;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Modal message. Every part is optional; parts not set on the builder stay null.
 */
public class ModalModel extends InAppMessage {
    @Nullable private final TextModel title;
    @Nullable private final TextModel body;
    @Nullable private final ImageData imageData;
    @Nullable private final Action action;
    /**
     * Kept as the hex string given; it is neither parsed nor checked here.
     */
    @Nullable private final String backgroundHexColor;

    public static Builder builder() {
        return new Builder();
    }

    private ModalModel(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data, Builder builder) {
        // The message type comes from this class, not the caller; the campaign metadata and
        // payload map go to InAppMessage unchanged.
        super(campaignMetadata, MessageType.MODAL, data);
        this.title = builder.title;
        this.body = builder.body;
        this.imageData = builder.imageData;
        this.action = builder.action;
        this.backgroundHexColor = builder.backgroundHexColor;
    }

    @Nullable public TextModel getTitle() {
        return title;
    }

    @Nullable public TextModel getBody() {
        return body;
    }

    @Nullable public ImageData getImageData() {
        return imageData;
    }

    @Nullable public Action getAction() {
        return action;
    }

    @Nullable public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    public static class Builder {
        @Nullable private TextModel title;
        @Nullable private TextModel body;
        @Nullable private ImageData imageData;
        @Nullable private Action action;
        @Nullable private String backgroundHexColor;

        public Builder setTitle(@Nullable TextModel title) {
            this.title = title;
            return this;
        }

        public Builder setBody(@Nullable TextModel body) {
            this.body = body;
            return this;
        }

        public Builder setImageData(@Nullable ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setAction(@Nullable Action action) {
            this.action = action;
            return this;
        }

        public Builder setBackgroundHexColor(@Nullable String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values; any part never set stays
         * null.
         */
        public ModalModel build(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data) {
            return new ModalModel(campaignMetadata, data, this);
        }
    }
}
