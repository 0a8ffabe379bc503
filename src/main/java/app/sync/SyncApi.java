/*
 * Retrofit contract for the sync server: posting the main progress summary, posting campaign
 * puzzle progress and fetching the puzzle list. Each path starts with a slash, so Retrofit
 * resolves it against the host root rather than any path in the base URL.
 */
package app.sync;

import app.puzzlelist.PuzzleListResponse;
import app.puzzle2.PuzzleProgressReport;
import app.puzzle2.PuzzleProgressSummary;
import app.response.SyncResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SyncApi {
    @Headers("Accept: application/json")
    @POST("/sync/synchronize")
    Call<SyncResponse> synchronize(@Body PuzzleProgressSummary summary);

    @POST("/campaign/puzzle")
    Call<List<SyncResponse.SyncedPuzzle>> postCampaignPuzzles(@Body PuzzleProgressReport report);

    /**
     * The path carries the user id, two timestamps and the app version, with the platform segment
     * fixed as Android.
     */
    @GET("/main/data/{userId}/{timestamp}/{campaign_timestamp}/Android/{appVersion}")
    Call<PuzzleListResponse> getPuzzles(@Path("userId") String userId, @Path("timestamp") long timestamp,  @Path("campaign_timestamp") long postCampaignTimestamp, @Path("appVersion") String appVersion);
}
