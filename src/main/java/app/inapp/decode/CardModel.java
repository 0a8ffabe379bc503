/*
 * Immutable card message holding a title, a body, a background color, a primary and a secondary
 * Action, and one image per orientation. Parts are set through chained Builder setters and fixed
 * when build receives the campaign metadata and data map. The private constructor passes those
 * two, with the CARD type, to InAppMessage and copies the seven parts from the builder. Any
 * combination is accepted, including a secondary action without a primary one or no image at all,
 * so readers must handle each getter returning null.
 */
package app.inapp.decode;

import androidx.annotation.Nullable;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Card message with up to two actions and separate portrait and landscape images. Every part is
 * optional; parts not set on the builder stay null.
 */
public class CardModel extends InAppMessage {
    @Nullable private final TextModel title;
    @Nullable private final TextModel body;
    @Nullable private final String backgroundHexColor;
    @Nullable private final Action primaryAction;
    @Nullable private final Action secondaryAction;
    /**
     * Portrait and landscape images are stored independently, and the getters never fall back from
     * one to the other, so a caller that wants a fallback must choose it itself.
     */
    @Nullable private final ImageData portraitImageData;
    @Nullable private final ImageData landscapeImageData;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private, so Builder.build is the only way to create a card; it reads the builder's fields as
     * they stand at that call.
     */
    private CardModel(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data, Builder builder) {
        // The type handed to InAppMessage is always CARD here.
        super(campaignMetadata, MessageType.CARD, data);
        this.title = builder.title;
        this.body = builder.body;
        this.backgroundHexColor = builder.backgroundHexColor;
        this.primaryAction = builder.primaryAction;
        this.secondaryAction = builder.secondaryAction;
        this.portraitImageData = builder.portraitImageData;
        this.landscapeImageData = builder.landscapeImageData;
    }

    @Nullable public TextModel getTitle() {
        return title;
    }

    @Nullable public TextModel getBody() {
        return body;
    }

    @Nullable public String getBackgroundHexColor() {
        return backgroundHexColor;
    }

    @Nullable public Action getPrimaryAction() {
        return primaryAction;
    }

    @Nullable public Action getSecondaryAction() {
        return secondaryAction;
    }

    @Nullable public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    @Nullable public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }

    public static class Builder {
        @Nullable private TextModel title;
        @Nullable private TextModel body;
        @Nullable private String backgroundHexColor;
        @Nullable private Action primaryAction;
        @Nullable private Action secondaryAction;
        @Nullable private ImageData portraitImageData;
        @Nullable private ImageData landscapeImageData;

        public Builder setTitle(@Nullable TextModel title) {
            this.title = title;
            return this;
        }

        public Builder setBody(@Nullable TextModel body) {
            this.body = body;
            return this;
        }

        public Builder setBackgroundHexColor(@Nullable String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        public Builder setPrimaryAction(@Nullable Action primaryAction) {
            this.primaryAction = primaryAction;
            return this;
        }

        public Builder setSecondaryAction(@Nullable Action secondaryAction) {
            this.secondaryAction = secondaryAction;
            return this;
        }

        public Builder setPortraitImageData(@Nullable ImageData portraitImageData) {
            this.portraitImageData = portraitImageData;
            return this;
        }

        public Builder setLandscapeImageData(@Nullable ImageData landscapeImageData) {
            this.landscapeImageData = landscapeImageData;
            return this;
        }

        /**
         * Each call creates a new card from the current builder values, so later setter calls do
         * not change cards already built.
         */
        public CardModel build(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data) {
            return new CardModel(campaignMetadata, data, this);
        }
    }
}
