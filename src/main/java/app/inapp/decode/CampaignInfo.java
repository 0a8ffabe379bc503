/*
 * Immutable campaign value holding a name plus start and end times, generated by AutoValue;
 * instances come only from builder(), whose build() throws IllegalStateException if any of the
 * three properties was never set.
 */
package app.inapp.decode;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CampaignInfo {

    public abstract long getStartTime();

    public abstract String getName();

    public abstract long getEndTime();

    public static Builder builder() {
        return new AutoValue_CampaignInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract CampaignInfo build();

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setName(String name);

        public abstract Builder setEndTime(long endTime);
    }
}
