/*
 * Converts a Firebase In-App Messaging proto Content, plus campaign id, name and test flag, into
 * the app's InAppMessage model. decode rejects null arguments, wraps the campaign fields in a
 * CampaignMetadata, and switches on which message type the content carries. The matching
 * create*Builder copies only non-empty strings and sub-messages that are present, sharing
 * createTextModel, createActionBuilder and createButtonAction for the common pieces. The chosen
 * builder then finishes the model with the metadata and payload map. Every method is static and
 * keeps no state; the injectable constructor only lets the class be provided.
 */
package app.inapp.decode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.google.firebase.inappmessaging.MessagesProto;
import com.google.firebase.inappmessaging.internal.k2_2;
import com.google.firebase.inappmessaging.model.MessageType;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageDecoder {

    @Inject
    MessageDecoder() {
    }

    /**
     * The URL is copied only when non-empty, so an action without one yields a builder with no
     * URL. The builder is returned unbuilt so createButtonAction can still attach a button.
     */
    private static Action.Builder createActionBuilder(MessagesProto.Action action) {
        Action.Builder builder = Action.builder();
        if (!TextUtils.isEmpty(action.getActionUrl())) {
            builder.setActionUrl(action.getActionUrl());
        }
        return builder;
    }

    private static Action createButtonAction(MessagesProto.Action action, MessagesProto.Button button) {
        Action.Builder builder = createActionBuilder(action);
        // Protobuf getters return the default instance for an unset message field, so equality
        // with it means "no button". For example, a card whose primary action has a URL but no
        // primary button yields an Action with that URL and no Button.
        if (!button.equals(MessagesProto.Button.getDefaultInstance())) {
            Button.Builder builder2 = Button.builder();
            if (!TextUtils.isEmpty(button.getButtonHexColor())) {
                builder2.setHexColor(button.getButtonHexColor());
            }
            // The button's TextModel needs a non-empty text hex color; otherwise
            // TextModel.Builder.build throws IllegalArgumentException, which propagates out of
            // decode.
            if (button.hasText()) {
                TextModel.Builder builder3 = TextModel.builder();
                MessagesProto.Text text = button.getText();
                if (!TextUtils.isEmpty(text.getText())) {
                    builder3.setText(text.getText());
                }
                if (!TextUtils.isEmpty(text.getHexColor())) {
                    builder3.setHexColor(text.getHexColor());
                }
                builder2.setText(builder3.build());
            }
            builder.setButton(builder2.build());
        }
        return builder.build();
    }

    public static InAppMessage decode(
            @Nonnull MessagesProto.Content content,
            @NonNull String campaignId,
            @NonNull String campaignName,
            boolean isTestMessage,
            @Nullable Map<String, String> payloadMap) {
        // Each null argument fails here with NullPointerException and its message, before any
        // decoding starts.
        Preconditions.checkNotNull(content, "FirebaseInAppMessaging content cannot be null.");
        Preconditions.checkNotNull(campaignId, "FirebaseInAppMessaging campaign id cannot be null.");
        Preconditions.checkNotNull(campaignName, "FirebaseInAppMessaging campaign name cannot be null.");
        k2_2.a("Decoding message: " + content.toString());
        CampaignMetadata campaignMetadata = new CampaignMetadata(campaignId, campaignName, isTestMessage);
        // Every supported branch passes the same metadata and the payload map, which may be null,
        // to its builder's build.
        switch (content.getMessageDetailsCase()) {
            case BANNER:
                return createBannerBuilder(content.getBanner()).build(campaignMetadata, payloadMap);
            case IMAGE_ONLY:
                return createImageOnlyBuilder(content.getImageOnly()).build(campaignMetadata, payloadMap);
            case MODAL:
                return createModalBuilder(content.getModal()).build(campaignMetadata, payloadMap);
            case CARD:
                return createCardBuilder(content.getCard()).build(campaignMetadata, payloadMap);
            // Any other case, including content with no message type set, gets an empty anonymous
            // InAppMessage of type UNSUPPORTED. Its new metadata carries the same id, name and
            // test flag.
            default:
                return new InAppMessage(new CampaignMetadata(campaignId, campaignName, isTestMessage), MessageType.UNSUPPORTED, payloadMap) {
                };
        }
    }

    /**
     * Same color rule as for button text: for example, a Text with words but an empty hex color
     * makes build throw IllegalArgumentException.
     */
    private static TextModel createTextModel(MessagesProto.Text text) {
        TextModel.Builder builder = TextModel.builder();
        if (!TextUtils.isEmpty(text.getHexColor())) {
            builder.setHexColor(text.getHexColor());
        }
        if (!TextUtils.isEmpty(text.getText())) {
            builder.setText(text.getText());
        }
        return builder.build();
    }

    @Nonnull
    private static BannerModel.Builder createBannerBuilder(MessagesProto.BannerMessage mPB) {
        BannerModel.Builder builder = BannerModel.builder();
        // Banner strings are copied only when non-empty, and sub-messages only when their has*
        // check is true. The banner action never gets a button.
        if (!TextUtils.isEmpty(mPB.getBackgroundHexColor())) {
            builder.setBackgroundHexColor(mPB.getBackgroundHexColor());
        }
        if (!TextUtils.isEmpty(mPB.getImageUrl())) {
            builder.setImageData(ImageData.builder().setUrl(mPB.getImageUrl()).build());
        }
        if (mPB.hasAction()) {
            builder.setAction(createActionBuilder(mPB.getAction()).build());
        }
        if (mPB.hasBody()) {
            builder.setBody(createTextModel(mPB.getBody()));
        }
        if (mPB.hasTitle()) {
            builder.setTitle(createTextModel(mPB.getTitle()));
        }

        return builder;
    }

    @Nonnull
    private static CardModel.Builder createCardBuilder(MessagesProto.CardMessage cm) {
        CardModel.Builder builder = CardModel.builder();
        if (cm.hasTitle()) {
            builder.setTitle(createTextModel(cm.getTitle()));
        }
        if (cm.hasBody()) {
            builder.setBody(createTextModel(cm.getBody()));
        }
        if (!TextUtils.isEmpty(cm.getBackgroundHexColor())) {
            builder.setBackgroundHexColor(cm.getBackgroundHexColor());
        }
        // Either half being present is enough. The missing half arrives as its default instance,
        // so createButtonAction just leaves out the URL or the button.
        if (cm.hasPrimaryAction() || cm.hasPrimaryActionButton()) {
            builder.setPrimaryAction(createButtonAction(cm.getPrimaryAction(), cm.getPrimaryActionButton()));
        }
        if (cm.hasSecondaryAction() || cm.hasSecondaryActionButton()) {
            builder.setSecondaryAction(createButtonAction(cm.getSecondaryAction(), cm.getSecondaryActionButton()));
        }
        // Portrait and landscape images are set independently, so a card may end up with either
        // one, both or neither.
        if (!TextUtils.isEmpty(cm.getPortraitImageUrl())) {
            builder.setPortraitImageData(ImageData.builder().setUrl(cm.getPortraitImageUrl()).build());
        }
        if (!TextUtils.isEmpty(cm.getLandscapeImageUrl())) {
            builder.setLandscapeImageData(ImageData.builder().setUrl(cm.getLandscapeImageUrl()).build());
        }

        return builder;
    }

    @Nonnull
    private static ImageOnlyModel.Builder createImageOnlyBuilder(MessagesProto.ImageOnlyMessage image) {
        ImageOnlyModel.Builder builder = ImageOnlyModel.builder();
        if (!TextUtils.isEmpty(image.getImageUrl())) {
            builder.setImage(ImageData.builder().setUrl(image.getImageUrl()).build());
        }
        if (image.hasAction()) {
            builder.setAction(MessageDecoder.createActionBuilder(image.getAction()).build());
        }
        return builder;
    }

    @Nonnull
    private static ModalModel.Builder createModalBuilder(MessagesProto.ModalMessage mpm) {
        ModalModel.Builder builder = ModalModel.builder();
        if (!TextUtils.isEmpty(mpm.getBackgroundHexColor())) {
            builder.setBackgroundHexColor(mpm.getBackgroundHexColor());
        }
        if (!TextUtils.isEmpty(mpm.getImageUrl())) {
            builder.setImageData(ImageData.builder().setUrl(mpm.getImageUrl()).build());
        }
        // Unlike the card, the modal action is gated on hasAction alone, so an action button set
        // without an action is not decoded.
        if (mpm.hasAction()) {
            builder.setAction(createButtonAction(mpm.getAction(), mpm.getActionButton()));
        }
        if (mpm.hasBody()) {
            builder.setBody(createTextModel(mpm.getBody()));
        }
        if (mpm.hasTitle()) {
            builder.setTitle(createTextModel(mpm.getTitle()));
        }

        return builder;
    }
}
