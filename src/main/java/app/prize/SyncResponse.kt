/*
 * Holds a sync reply that Gson fills by reflection from the userinfo, puzzle, puzzle_block and
 * timestamp keys. Only deserialization writes these fields, because their setters are private. If
 * a key is missing from the reply, reading its lateinit list throws
 * UninitializedPropertyAccessException.
 */
package app.prize

import com.google.gson.annotations.SerializedName
import com.fenrevik.jigsaw.database.Puzzle

class SyncResponse {

    @SerializedName("userinfo")
    private lateinit var users: List<User>

    @SerializedName("puzzle")
    lateinit var puzzles: List<Puzzle>
        private set

    @SerializedName("puzzle_block")
    lateinit var puzzleBlocks: List<PrizeRecord>
        private set

    @SerializedName("timestamp")
    var timestamp: Long = 0
        private set

    /**
     * Returns the first user entry; an empty userinfo array makes this throw.
     */
    val user: User
        get() = users[0]

    data class User(
        @field:SerializedName("device_uuid") val deviceUuid: String,
        @field:SerializedName("point") val point: Int,
        @field:SerializedName("hint") val hint: Int,
        @field:SerializedName("lastlogin") val lastLogin: String,
        @field:SerializedName("push_settings") val pushSettings: String,
        @field:SerializedName("invite_code") val inviteCode: String
    )


}
