// Stands in for Firebase In-App Messaging (not served): the campaign content messages of
// com.google.firebase.inappmessaging.MessagesProto, with only the members MessageDecoder reads, as
// plain Java value classes (no protobuf). Proto rules kept: unset strings read as "", unset
// messages read as empty ones and report false from has*, and Content holds at most one of its
// message details. There is no campaign backend here, so nothing delivers content.
package com.google.firebase.inappmessaging;

/**
 * No class here has a setter, a constructor taking values or a parser, so every instance keeps
 * only its defaults: each has* method answers false, each string reads as "", and Content always
 * reports MESSAGEDETAILS_NOT_SET. The generated protobuf classes, by contrast, are filled in by
 * parsing or by builders.
 */
public final class MessagesProto {

    private MessagesProto() {
    }

    public static final class Text {
        private String text = "";
        private String hexColor = "";

        public String getText() {
            return text;
        }

        public String getHexColor() {
            return hexColor;
        }
    }

    public static final class Button {
        private static final Button DEFAULT_INSTANCE = new Button();

        private Text text;
        private String buttonHexColor = "";

        public static Button getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public boolean hasText() {
            return text != null;
        }

        public Text getText() {
            // An unset message field gives a new empty Text on each call here. Protobuf-generated
            // getters instead return that message's one shared default instance.
            return text != null ? text : new Text();
        }

        public String getButtonHexColor() {
            return buttonHexColor;
        }
    }

    public static final class Action {
        private String actionUrl = "";

        public String getActionUrl() {
            return actionUrl;
        }
    }

    public static final class BannerMessage {
        private Text title;
        private Text body;
        private String imageUrl = "";
        private Action action;
        private String backgroundHexColor = "";

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : new Text();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : new Text();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : new Action();
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }
    }

    public static final class ModalMessage {
        private Text title;
        private Text body;
        private String imageUrl = "";
        private Button actionButton;
        private Action action;
        private String backgroundHexColor = "";

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : new Text();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : new Text();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Button getActionButton() {
            return actionButton != null ? actionButton : Button.getDefaultInstance();
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : new Action();
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }
    }

    public static final class ImageOnlyMessage {
        private String imageUrl = "";
        private Action action;

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : new Action();
        }
    }

    public static final class CardMessage {
        private Text title;
        private Text body;
        private String portraitImageUrl = "";
        private String landscapeImageUrl = "";
        private String backgroundHexColor = "";
        private Button primaryActionButton;
        private Action primaryAction;
        private Button secondaryActionButton;
        private Action secondaryAction;

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : new Text();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : new Text();
        }

        public String getPortraitImageUrl() {
            return portraitImageUrl;
        }

        public String getLandscapeImageUrl() {
            return landscapeImageUrl;
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public boolean hasPrimaryActionButton() {
            return primaryActionButton != null;
        }

        public Button getPrimaryActionButton() {
            return primaryActionButton != null ? primaryActionButton : Button.getDefaultInstance();
        }

        public boolean hasPrimaryAction() {
            return primaryAction != null;
        }

        public Action getPrimaryAction() {
            return primaryAction != null ? primaryAction : new Action();
        }

        public boolean hasSecondaryActionButton() {
            return secondaryActionButton != null;
        }

        public Button getSecondaryActionButton() {
            return secondaryActionButton != null ? secondaryActionButton : Button.getDefaultInstance();
        }

        public boolean hasSecondaryAction() {
            return secondaryAction != null;
        }

        public Action getSecondaryAction() {
            return secondaryAction != null ? secondaryAction : new Action();
        }
    }

    public static final class Content {
        private MessageDetailsCase messageDetailsCase = MessageDetailsCase.MESSAGEDETAILS_NOT_SET;
        private Object messageDetails;

        public MessageDetailsCase getMessageDetailsCase() {
            return messageDetailsCase;
        }

        public BannerMessage getBanner() {
            // A case that is not set gives a fresh empty message on every call here, where
            // protobuf gives the shared default instance of that message type.
            return messageDetailsCase == MessageDetailsCase.BANNER ? (BannerMessage) messageDetails : new BannerMessage();
        }

        public ModalMessage getModal() {
            return messageDetailsCase == MessageDetailsCase.MODAL ? (ModalMessage) messageDetails : new ModalMessage();
        }

        public ImageOnlyMessage getImageOnly() {
            return messageDetailsCase == MessageDetailsCase.IMAGE_ONLY ? (ImageOnlyMessage) messageDetails : new ImageOnlyMessage();
        }

        public CardMessage getCard() {
            return messageDetailsCase == MessageDetailsCase.CARD ? (CardMessage) messageDetails : new CardMessage();
        }

        public enum MessageDetailsCase {
            BANNER,
            MODAL,
            IMAGE_ONLY,
            CARD,
            MESSAGEDETAILS_NOT_SET
        }
    }
}
