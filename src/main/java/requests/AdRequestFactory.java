package requests;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds the AdRequest that signals are generated for.
 */
public class AdRequestFactory {
    public AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }
}
