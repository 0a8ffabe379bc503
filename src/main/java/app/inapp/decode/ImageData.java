/*
 * Value object holding an image URL, created through its Builder. Two instances are equal exactly
 * when their URL strings are equal, and the hash comes from the URL as well, so equal images
 * collapse in sets and maps.
 */
package app.inapp.decode;

import androidx.annotation.NonNull;

/**
 * URL of an image shown in a message.
 */
public class ImageData {
    @NonNull private final String imageUrl;

    public static Builder builder() {
        return new Builder();
    }

    private ImageData(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @NonNull public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance matches at once; otherwise only another ImageData with an equal URL
        // matches.
        return o == this || (o instanceof ImageData && imageUrl.equals(((ImageData) o).imageUrl));
    }

    @Override
    public int hashCode() {
        return imageUrl.hashCode();
    }

    public static class Builder {
        private String imageUrl;

        public Builder setUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ImageData build() {
            return new ImageData(imageUrl);
        }
    }
}
