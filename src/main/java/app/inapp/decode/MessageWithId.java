/*
 * Pairs a decoded InAppMessage with its campaign id; both are set once in the constructor and only
 * read afterwards, as no setters exist.
 */
package app.inapp.decode;

public class MessageWithId {

    private InAppMessage message;
    private String campaignId;

    public MessageWithId(InAppMessage inAppMessage, String campaignId) {
        this.message = inAppMessage;
        this.campaignId = campaignId;
    }

    public InAppMessage getMessage() {
        return message;
    }

    public String getCampaignId() {
        return campaignId;
    }
}
