package app.inapp.decode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

/**
 * Base of every decoded message: the campaign it came from, its type and the optional payload map
 * (kept as given, may be null). Subclasses add the content of their type.
 */
public abstract class InAppMessage {
    @NonNull private final CampaignMetadata campaignMetadata;
    @NonNull private final MessageType messageType;
    @Nullable private final Map<String, String> data;

    public InAppMessage(@NonNull CampaignMetadata campaignMetadata, @NonNull MessageType messageType,
                        @Nullable Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    @NonNull public CampaignMetadata getCampaignMetadata() {
        return campaignMetadata;
    }

    @NonNull public MessageType getMessageType() {
        return messageType;
    }

    @Nullable public Map<String, String> getData() {
        return data;
    }
}
