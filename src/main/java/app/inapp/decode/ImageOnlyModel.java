/*
 * Decoded image-only in-app message. The builder collects an optional image and click action, and
 * build attaches them to the campaign metadata and payload map, with the type fixed to IMAGE_ONLY
 * in the base class. Neither part is checked, so either getter may return null.
 */
package app.inapp.decode;

import androidx.annotation.Nullable;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Message made of one image and an optional click action; parts not set stay null.
 */
public class ImageOnlyModel extends InAppMessage {
    @Nullable private final ImageData imageData;
    @Nullable private final Action action;

    public static Builder builder() {
        return new Builder();
    }

    private ImageOnlyModel(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data, Builder builder) {
        // The type comes from this class rather than from the caller, so this model always reports
        // IMAGE_ONLY.
        super(campaignMetadata, MessageType.IMAGE_ONLY, data);
        this.imageData = builder.imageData;
        this.action = builder.action;
    }

    @Nullable public ImageData getImageData() {
        return imageData;
    }

    @Nullable public Action getAction() {
        return action;
    }

    public static class Builder {
        @Nullable private ImageData imageData;
        @Nullable private Action action;

        public Builder setImage(@Nullable ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public Builder setAction(@Nullable Action action) {
            this.action = action;
            return this;
        }

        public ImageOnlyModel build(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data) {
            return new ImageOnlyModel(campaignMetadata, data, this);
        }
    }
}
