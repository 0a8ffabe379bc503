// Stands in for Firebase In-App Messaging (not served): the campaign content messages of
// com.google.firebase.inappmessaging.MessagesProto, as plain immutable Java value classes (no
// protobuf). Proto rules kept: unset strings read as "", unset messages read as their default
// instance and report false from has*, and Content holds at most one of its message details.
package com.google.firebase.inappmessaging;

import java.util.Objects;

public final class MessagesProto {

    private MessagesProto() {
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static final class Text {
        private static final Text DEFAULT_INSTANCE = newBuilder().build();

        private final String text;
        private final String hexColor;

        private Text(Builder builder) {
            this.text = builder.text;
            this.hexColor = builder.hexColor;
        }

        public static Text getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getText() {
            return text;
        }

        public String getHexColor() {
            return hexColor;
        }

        public static final class Builder {
            private String text = "";
            private String hexColor = "";

            public Builder setText(String text) {
                this.text = orEmpty(text);
                return this;
            }

            public Builder setHexColor(String hexColor) {
                this.hexColor = orEmpty(hexColor);
                return this;
            }

            public Text build() {
                return new Text(this);
            }
        }
    }

    public static final class Button {
        private static final Button DEFAULT_INSTANCE = newBuilder().build();

        private final Text text;
        private final String buttonHexColor;

        private Button(Builder builder) {
            this.text = builder.text;
            this.buttonHexColor = builder.buttonHexColor;
        }

        public static Button getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean hasText() {
            return text != null;
        }

        public Text getText() {
            return text != null ? text : Text.getDefaultInstance();
        }

        public String getButtonHexColor() {
            return buttonHexColor;
        }

        public static final class Builder {
            private Text text;
            private String buttonHexColor = "";

            public Builder setText(Text text) {
                this.text = Objects.requireNonNull(text);
                return this;
            }

            public Builder setButtonHexColor(String buttonHexColor) {
                this.buttonHexColor = orEmpty(buttonHexColor);
                return this;
            }

            public Button build() {
                return new Button(this);
            }
        }
    }

    public static final class Action {
        private static final Action DEFAULT_INSTANCE = newBuilder().build();

        private final String actionUrl;

        private Action(Builder builder) {
            this.actionUrl = builder.actionUrl;
        }

        public static Action getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public static final class Builder {
            private String actionUrl = "";

            public Builder setActionUrl(String actionUrl) {
                this.actionUrl = orEmpty(actionUrl);
                return this;
            }

            public Action build() {
                return new Action(this);
            }
        }
    }

    public static final class BannerMessage {
        private static final BannerMessage DEFAULT_INSTANCE = newBuilder().build();

        private final Text title;
        private final Text body;
        private final String imageUrl;
        private final Action action;
        private final String backgroundHexColor;

        private BannerMessage(Builder builder) {
            this.title = builder.title;
            this.body = builder.body;
            this.imageUrl = builder.imageUrl;
            this.action = builder.action;
            this.backgroundHexColor = builder.backgroundHexColor;
        }

        public static BannerMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public static final class Builder {
            private Text title;
            private Text body;
            private String imageUrl = "";
            private Action action;
            private String backgroundHexColor = "";

            public Builder setTitle(Text title) {
                this.title = Objects.requireNonNull(title);
                return this;
            }

            public Builder setBody(Text body) {
                this.body = Objects.requireNonNull(body);
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = orEmpty(imageUrl);
                return this;
            }

            public Builder setAction(Action action) {
                this.action = Objects.requireNonNull(action);
                return this;
            }

            public Builder setBackgroundHexColor(String backgroundHexColor) {
                this.backgroundHexColor = orEmpty(backgroundHexColor);
                return this;
            }

            public BannerMessage build() {
                return new BannerMessage(this);
            }
        }
    }

    public static final class ModalMessage {
        private static final ModalMessage DEFAULT_INSTANCE = newBuilder().build();

        private final Text title;
        private final Text body;
        private final String imageUrl;
        private final Button actionButton;
        private final Action action;
        private final String backgroundHexColor;

        private ModalMessage(Builder builder) {
            this.title = builder.title;
            this.body = builder.body;
            this.imageUrl = builder.imageUrl;
            this.actionButton = builder.actionButton;
            this.action = builder.action;
            this.backgroundHexColor = builder.backgroundHexColor;
        }

        public static ModalMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasActionButton() {
            return actionButton != null;
        }

        public Button getActionButton() {
            return actionButton != null ? actionButton : Button.getDefaultInstance();
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public String getBackgroundHexColor() {
            return backgroundHexColor;
        }

        public static final class Builder {
            private Text title;
            private Text body;
            private String imageUrl = "";
            private Button actionButton;
            private Action action;
            private String backgroundHexColor = "";

            public Builder setTitle(Text title) {
                this.title = Objects.requireNonNull(title);
                return this;
            }

            public Builder setBody(Text body) {
                this.body = Objects.requireNonNull(body);
                return this;
            }

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = orEmpty(imageUrl);
                return this;
            }

            public Builder setActionButton(Button actionButton) {
                this.actionButton = Objects.requireNonNull(actionButton);
                return this;
            }

            public Builder setAction(Action action) {
                this.action = Objects.requireNonNull(action);
                return this;
            }

            public Builder setBackgroundHexColor(String backgroundHexColor) {
                this.backgroundHexColor = orEmpty(backgroundHexColor);
                return this;
            }

            public ModalMessage build() {
                return new ModalMessage(this);
            }
        }
    }

    public static final class ImageOnlyMessage {
        private static final ImageOnlyMessage DEFAULT_INSTANCE = newBuilder().build();

        private final String imageUrl;
        private final Action action;

        private ImageOnlyMessage(Builder builder) {
            this.imageUrl = builder.imageUrl;
            this.action = builder.action;
        }

        public static ImageOnlyMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean hasAction() {
            return action != null;
        }

        public Action getAction() {
            return action != null ? action : Action.getDefaultInstance();
        }

        public static final class Builder {
            private String imageUrl = "";
            private Action action;

            public Builder setImageUrl(String imageUrl) {
                this.imageUrl = orEmpty(imageUrl);
                return this;
            }

            public Builder setAction(Action action) {
                this.action = Objects.requireNonNull(action);
                return this;
            }

            public ImageOnlyMessage build() {
                return new ImageOnlyMessage(this);
            }
        }
    }

    public static final class CardMessage {
        private static final CardMessage DEFAULT_INSTANCE = newBuilder().build();

        private final Text title;
        private final Text body;
        private final String portraitImageUrl;
        private final String landscapeImageUrl;
        private final String backgroundHexColor;
        private final Button primaryActionButton;
        private final Action primaryAction;
        private final Button secondaryActionButton;
        private final Action secondaryAction;

        private CardMessage(Builder builder) {
            this.title = builder.title;
            this.body = builder.body;
            this.portraitImageUrl = builder.portraitImageUrl;
            this.landscapeImageUrl = builder.landscapeImageUrl;
            this.backgroundHexColor = builder.backgroundHexColor;
            this.primaryActionButton = builder.primaryActionButton;
            this.primaryAction = builder.primaryAction;
            this.secondaryActionButton = builder.secondaryActionButton;
            this.secondaryAction = builder.secondaryAction;
        }

        public static CardMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean hasTitle() {
            return title != null;
        }

        public Text getTitle() {
            return title != null ? title : Text.getDefaultInstance();
        }

        public boolean hasBody() {
            return body != null;
        }

        public Text getBody() {
            return body != null ? body : Text.getDefaultInstance();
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
            return primaryAction != null ? primaryAction : Action.getDefaultInstance();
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
            return secondaryAction != null ? secondaryAction : Action.getDefaultInstance();
        }

        public static final class Builder {
            private Text title;
            private Text body;
            private String portraitImageUrl = "";
            private String landscapeImageUrl = "";
            private String backgroundHexColor = "";
            private Button primaryActionButton;
            private Action primaryAction;
            private Button secondaryActionButton;
            private Action secondaryAction;

            public Builder setTitle(Text title) {
                this.title = Objects.requireNonNull(title);
                return this;
            }

            public Builder setBody(Text body) {
                this.body = Objects.requireNonNull(body);
                return this;
            }

            public Builder setPortraitImageUrl(String portraitImageUrl) {
                this.portraitImageUrl = orEmpty(portraitImageUrl);
                return this;
            }

            public Builder setLandscapeImageUrl(String landscapeImageUrl) {
                this.landscapeImageUrl = orEmpty(landscapeImageUrl);
                return this;
            }

            public Builder setBackgroundHexColor(String backgroundHexColor) {
                this.backgroundHexColor = orEmpty(backgroundHexColor);
                return this;
            }

            public Builder setPrimaryActionButton(Button primaryActionButton) {
                this.primaryActionButton = Objects.requireNonNull(primaryActionButton);
                return this;
            }

            public Builder setPrimaryAction(Action primaryAction) {
                this.primaryAction = Objects.requireNonNull(primaryAction);
                return this;
            }

            public Builder setSecondaryActionButton(Button secondaryActionButton) {
                this.secondaryActionButton = Objects.requireNonNull(secondaryActionButton);
                return this;
            }

            public Builder setSecondaryAction(Action secondaryAction) {
                this.secondaryAction = Objects.requireNonNull(secondaryAction);
                return this;
            }

            public CardMessage build() {
                return new CardMessage(this);
            }
        }
    }

    /** Campaign content: at most one of banner, modal, image-only or card is set. */
    public static final class Content {
        private static final Content DEFAULT_INSTANCE = newBuilder().build();

        private final MessageDetailsCase messageDetailsCase;
        private final Object messageDetails;

        private Content(Builder builder) {
            this.messageDetailsCase = builder.messageDetailsCase;
            this.messageDetails = builder.messageDetails;
        }

        public static Content getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MessageDetailsCase getMessageDetailsCase() {
            return messageDetailsCase;
        }

        public BannerMessage getBanner() {
            return messageDetailsCase == MessageDetailsCase.BANNER
                    ? (BannerMessage) messageDetails : BannerMessage.getDefaultInstance();
        }

        public ModalMessage getModal() {
            return messageDetailsCase == MessageDetailsCase.MODAL
                    ? (ModalMessage) messageDetails : ModalMessage.getDefaultInstance();
        }

        public ImageOnlyMessage getImageOnly() {
            return messageDetailsCase == MessageDetailsCase.IMAGE_ONLY
                    ? (ImageOnlyMessage) messageDetails : ImageOnlyMessage.getDefaultInstance();
        }

        public CardMessage getCard() {
            return messageDetailsCase == MessageDetailsCase.CARD
                    ? (CardMessage) messageDetails : CardMessage.getDefaultInstance();
        }

        public enum MessageDetailsCase {
            BANNER,
            MODAL,
            IMAGE_ONLY,
            CARD,
            MESSAGEDETAILS_NOT_SET
        }

        /** Each setter replaces whichever message details were set before. */
        public static final class Builder {
            private MessageDetailsCase messageDetailsCase = MessageDetailsCase.MESSAGEDETAILS_NOT_SET;
            private Object messageDetails;

            private Builder setMessageDetails(MessageDetailsCase detailsCase, Object details) {
                this.messageDetails = Objects.requireNonNull(details);
                this.messageDetailsCase = detailsCase;
                return this;
            }

            public Builder setBanner(BannerMessage banner) {
                return setMessageDetails(MessageDetailsCase.BANNER, banner);
            }

            public Builder setModal(ModalMessage modal) {
                return setMessageDetails(MessageDetailsCase.MODAL, modal);
            }

            public Builder setImageOnly(ImageOnlyMessage imageOnly) {
                return setMessageDetails(MessageDetailsCase.IMAGE_ONLY, imageOnly);
            }

            public Builder setCard(CardMessage card) {
                return setMessageDetails(MessageDetailsCase.CARD, card);
            }

            public Content build() {
                return new Content(this);
            }
        }
    }
}
