/*
 * Immutable value of a campaign ID, a name and a test flag, set once through the public
 * constructor and compared on all three.
 */
package app.inapp.decode;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Identifies the campaign a message belongs to, and whether it was sent as a test message.
 */
public class CampaignMetadata {
    @NonNull private final String campaignId;
    @NonNull private final String campaignName;
    private final boolean isTestMessage;

    public CampaignMetadata(@NonNull String campaignId, @NonNull String campaignName, boolean isTestMessage) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.isTestMessage = isTestMessage;
    }

    @NonNull public String getCampaignId() {
        return campaignId;
    }

    @NonNull public String getCampaignName() {
        return campaignName;
    }

    public boolean getIsTestMessage() {
        return isTestMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CampaignMetadata)) {
            return false;
        }
        CampaignMetadata other = (CampaignMetadata) o;
        // Two metadata objects with the same ID and name still differ if one is a test message and
        // the other is not.
        return isTestMessage == other.isTestMessage && campaignId.equals(other.campaignId)
                && campaignName.equals(other.campaignName);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same three fields that equals compares, so equal objects get
        // equal hashes; the boolean is boxed to do it.
        return Objects.hash(campaignId, campaignName, isTestMessage);
    }
}
