/*
 * Part of the stand-in for the game's server (see GameServer): the in-memory state (users,
 * accounts, entry forms, gift exchanges, on top of the seeded Catalog) and one method per
 * endpoint. Every answer is worked out from the request and that state. GameServer calls these
 * methods one at a time (it holds this object's lock), so nothing here synchronizes on its own.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.IntSupplier;
import java.util.regex.Pattern;

import server.Catalog.Campaign;
import server.Catalog.ChangeLog;
import server.Catalog.Coupon;
import server.Catalog.Gift;
import server.Catalog.Prize;
import server.Catalog.Promotion;
import server.Catalog.Puzzle;
import server.Catalog.RewardRule;
import server.GameServer.BadRequest;
import server.GameServer.Reply;
import server.GameServer.Request;

/**
 * Keeps four kinds of state, each keyed its own way: users by device uuid, accounts by email,
 * entry forms by "kind|uuid|id", and gift exchanges by their "E" id. Every endpoint method turns a
 * Request into a Reply. The private JSON helpers throw BadRequest on malformed input instead of
 * answering a status, so a missing required object or a non-numeric number ends the call before
 * any state has changed.
 */
final class Backend {
    /** Points one user may put on one prize (the apply dialog counts against the same 300). */
    static final int APPLY_LIMIT = 300;
    /**
     * Paid only for a user's first share in completeTwitterShare, and reported to the app in
     * affiliate_config.
     */
    static final int TWITTER_POINTS = 30;
    /** Points for the user who enters an invite code, and for the owner of the code. */
    static final int INVITE_POINTS = 50;
    /**
     * Not paid at once: invitePoint adds it to the inviter's pendingSharePoints, and the inviter's
     * next mainData call moves it into point and reports it as share_point.
     */
    static final int INVITER_POINTS = 50;
    /**
     * startVerification multiplies this by Catalog.HOUR to set verifyExpires. Once now reaches
     * that time, verifyEmail answers verify_expiration for the code.
     */
    static final long VERIFY_HOURS = 24;
    /** Gift exchanges and lottery prizes count as shipped this long after they were made. */
    static final long SHIPPING_TIME = 3 * Catalog.DAY;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    /**
     * Only 6 to 32 ASCII letters and digits are allowed. For example "abc12" (five characters) and
     * "abc-123" fail, and "abc123" passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,32}");

    /**
     * One device's record in users. serial is users.size() + 1 at creation, so the first user gets
     * 1. It is sent as coupon_id and goes into the ids of the consolation coupons a draw hands
     * out.
     */
    static final class User {
        final String uuid;
        final int serial;
        final String inviteCode;
        /**
         * point, hint and ticket are overwritten by each synchronize that sends them and kept
         * otherwise. In between, server endpoints move them: applying, inviting, sharing, rewards,
         * exchanges and coupons.
         */
        int point;
        int hint;
        int ticket;
        String lastLogin = "";
        String pushSettings = "";
        String appVersion = "";
        /**
         * Empty until invitePoint succeeds. After that it holds the code used, and any further
         * code answers "3".
         */
        String usedInviteCode = "";
        /**
         * Inviter bonus waiting to be paid. mainData adds it to point and resets it to 0, so each
         * bonus is paid once.
         */
        int pendingSharePoints;
        /**
         * Only the value 0 earns TWITTER_POINTS. The count keeps rising on every later share.
         */
        int twitterShares;
        /**
         * The last JSON object the app synced for each catalogue puzzle id, replaced whole on each
         * sync. The TreeMap keeps ids ascending, which sets the order of the blocks migrateAccount
         * emits.
         */
        final Map<Integer, JsonObject> progress = new TreeMap<>();
        /**
         * The same for campaign puzzles, filled by campaignPuzzles. applyCampaign reads
         * complete_count from here to decide whether the puzzle was cleared.
         */
        final Map<Integer, JsonObject> campaignProgress = new TreeMap<>();
        /**
         * Per reward type, the millisecond time of each credit. creditedToday counts the entries
         * since local midnight.
         */
        final Map<String, List<Long>> rewardsCredited = new HashMap<>();
        /**
         * Keyed "type|timestamp". The value is true when that claim was credited and false when it
         * was refused by the daily limit. Either way, the key's presence makes a repeat of the
         * claim answer "already".
         */
        final Map<String, Boolean> rewardClaims = new HashMap<>();

        User(String uuid, int serial, String inviteCode) {
            this.uuid = uuid;
            this.serial = serial;
            this.inviteCode = inviteCode;
        }
    }

    /**
     * A login keyed by email in accounts. Its uuid links it to one device's User. Whenever email
     * changes, the map entry must be removed and put again under the new key, as registerAccount
     * and changeEmail do.
     */
    static final class Account {
        String email;
        String password;
        String uuid;
        /**
         * Non-empty while a verification is pending; verifyEmail clears it. verified() reads an
         * empty code as verified.
         */
        String verifyCode = "";
        long verifyExpires;
        /**
         * A requested reset waits here: resetPassword sets both fields, and password only changes
         * when verifyPassword sees resetCode.
         */
        String resetCode = "";
        String resetPassword = "";
        /**
         * The uuid of the device that called migrateAccount for this account. Empty means no
         * migration is pending, and completeMigration refuses in that case.
         */
        String migratedFrom = "";

        boolean verified() {
            return verifyCode.isEmpty();
        }
    }

    /** A gift exchanged for tickets, with the delivery form sent for it. */
    static final class Exchange {
        /**
         * id is "E" plus a running count, and at is the exchange time in milliseconds. form is the
         * stored delivery form: exchangeData refreshes its shipped flag and exchangeEmail changes
         * its email.
         */
        final String id;
        final String uuid;
        final Gift gift;
        final long at;
        final JsonObject form;

        Exchange(String id, String uuid, Gift gift, long at, JsonObject form) {
            this.id = id;
            this.uuid = uuid;
            this.gift = gift;
            this.at = at;
            this.form = form;
        }
    }

    /**
     * Read on every url() call, so links carry whatever port the supplier gives at that moment.
     */
    private final IntSupplier port;
    /**
     * Seeded with the construction time.
     */
    private final Catalog catalog;
    /**
     * Used only by newCode for verification and reset codes.
     */
    private final Random random = new Random();
    /**
     * Insertion-ordered. invitePoint and inviteCodeTaken scan it in full.
     */
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /**
     * Each verify or reset code, once consumed, maps to its account's email. Either code endpoint
     * answers verify_already for a code found here, before any account lookup.
     */
    private final Map<String, String> usedCodes = new HashMap<>();
    /**
     * Winner delivery forms, created lazily by form().
     */
    private final Map<String, JsonObject> forms = new HashMap<>();
    /**
     * Keeps only the latest mail per address; each new mail overwrites the previous one.
     */
    private final Map<String, String> outbox = new HashMap<>();
    /**
     * Exchanges are only ever added, so size() + 1 gives each new exchange a fresh id: E1, E2, and
     * so on.
     */
    private final Map<String, Exchange> exchanges = new LinkedHashMap<>();

    /**
     * The catalogue is built from the current time, so its seeded deadlines and windows are
     * relative to when this object is made.
     */
    Backend(IntSupplier port) {
        this.port = port;
        this.catalog = new Catalog(System.currentTimeMillis());
    }

    // ---- sync and catalogue ----

    /** POST /sync/synchronize: records the user and the progress sent, answers the user's state. */
    Reply synchronize(Request r) {
        // r.json() is read before any check. A missing or non-object userinfo throws BadRequest
        // through object().
        JsonObject body = r.json();
        JsonObject info = object(body, "userinfo");
        String uuid = string(info, "device_uuid");
        if (uuid.isEmpty()) {
            throw new BadRequest("userinfo.device_uuid missing");
        }
        // The first sync from a device creates its user, with a fresh invite code and the next
        // serial.
        User user = users.computeIfAbsent(uuid, this::newUser);
        // The current value is the fallback, so a field left out keeps what is stored. A
        // non-numeric string throws BadRequest.
        user.point = number(info, "point", user.point);
        user.hint = number(info, "hint", user.hint);
        user.ticket = number(info, "ticket", user.ticket);
        user.lastLogin = string(info, "lastlogin", user.lastLogin);
        user.pushSettings = string(info, "push_settings", user.pushSettings);
        user.appVersion = string(info, "app_version", user.appVersion);

        JsonArray synced = new JsonArray();
        // objects() skips non-object entries. Ids not in the catalogue, including a missing
        // puzzle_id read as 0, are neither stored nor echoed, so the reply lists only puzzles that
        // were recorded.
        for (JsonObject puzzle : objects(body, "puzzles")) {
            int id = number(puzzle, "puzzle_id", 0);
            if (catalog.puzzles.containsKey(id)) {
                // The app's object is stored as sent. puzzleRow later reads complete_count,
                // start_datetime, play times and end_datetime from it.
                user.progress.put(id, puzzle);
                JsonObject entry = new JsonObject();
                entry.addProperty("puzzle_id", id);
                synced.add(entry);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("invite_code", user.inviteCode);
        reply.add("affiliate_config", affiliateConfig(user));
        reply.addProperty("point", user.point);
        reply.add("puzzles", synced);
        return Reply.json(reply);
    }

    /** A puzzle published (or republished) now: newer than every catalogue entry, so the next update carries it. */
    void publishPuzzle(int id, int genreId, String title) {
        // Puzzle times are in seconds; puzzleRow multiplies them by 1000. The loop pushes the new
        // time past every existing one. For example, if the newest puzzle has 1000 and now is 900,
        // the puzzle gets 1001. mainData only sends puzzles newer than the timestamp it last
        // returned, which was the maximum, so the published puzzle is always newer.
        long updated = System.currentTimeMillis() / 1000;
        for (Puzzle puzzle : catalog.puzzles.values()) {
            updated = Math.max(updated, puzzle.updated + 1);
        }
        Puzzle old = catalog.puzzles.get(id);
        // Republishing keeps the earlier comment and image. A new id gets an empty comment and an
        // image name padded to four digits, for example "p0042" for id 42.
        catalog.puzzles.put(id, new Puzzle(id, catalog.genres.get(genreId), "normal", 1, 10, 4, 4, 1, 2, 0, 0, title,
                old == null ? "" : old.comment, old == null ? String.format("p%04d", id) : old.image, updated));
    }

    /** POST /campaign/puzzle: records campaign puzzle progress, answers the ids it took. */
    Reply campaignPuzzles(Request r) {
        JsonObject body = r.json();
        // A missing userinfo throws BadRequest. An unknown device answers 404 before anything is
        // stored.
        User user = users.get(string(object(body, "userinfo"), "device_uuid"));
        if (user == null) {
            return Reply.status(404, "error_user");
        }
        JsonArray synced = new JsonArray();
        for (JsonObject puzzle : objects(body, "puzzles")) {
            int id = number(puzzle, "campaign_puzzle_id", 0);
            // Filtered and stored the same way as in synchronize, but keyed by campaign_puzzle_id.
            if (catalog.campaignPuzzles.containsKey(id)) {
                user.campaignProgress.put(id, puzzle);
                JsonObject entry = new JsonObject();
                entry.addProperty("puzzle_id", id);
                synced.add(entry);
            }
        }
        // The reply is a bare array of {puzzle_id}, not an object.
        return Reply.json(synced);
    }

    /**
     * GET /main/data/{userId}/{timestamp}/{campaign_timestamp}/Android/{appVersion}: the puzzles
     * changed after timestamp (with the user's recorded progress), the share points waiting for
     * the user, whether the server knows the user, the running promotions and the catalogue time
     * to send back next time. The campaign puzzles changed after campaign_timestamp ride along
     * under their own keys.
     */
    Reply mainData(Request r) {
        // Both path times must parse as longs, or BadRequest is thrown.
        long since = longPath(r, "timestamp");
        long campaignSince = longPath(r, "campaign_timestamp");
        // An unknown user still gets the full catalogue answer, with no progress and deleted_user
        // true.
        User user = users.get(r.path("userId"));
        JsonArray puzzles = new JsonArray();
        // The returned time is the maximum over the whole catalogue, not only over the rows sent.
        // The app echoes it back as the next timestamp, so unchanged puzzles are not sent again.
        // With timestamp 0, every puzzle newer than 0 is sent.
        long latest = puzzleRows(puzzles, user, since);
        long campaignLatest = 0;
        JsonArray campaignPuzzles = new JsonArray();
        for (Puzzle puzzle : catalog.campaignPuzzles.values()) {
            if (puzzle.updated > campaignSince) {
                campaignPuzzles.add(puzzleRow(puzzle, user == null ? null : user.campaignProgress.get(puzzle.id)));
            }
            // Stays 0 when there are no campaign puzzles.
            campaignLatest = Math.max(campaignLatest, puzzle.updated);
        }
        int sharePoint = 0;
        // The pending inviter bonus is paid here exactly once: added to point, reported as
        // share_point, then zeroed. The path's app version is also recorded.
        if (user != null) {
            sharePoint = user.pendingSharePoints;
            user.point += sharePoint;
            user.pendingSharePoints = 0;
            user.appVersion = r.path("appVersion");
        }
        JsonArray promotions = new JsonArray();
        long now = now();
        for (Promotion p : catalog.promotions) {
            // The window is half-open: a promotion shows from start up to, but not including, end.
            if (p.start <= now && now < p.end) {
                JsonObject row = new JsonObject();
                row.addProperty("promotion_puzzle_id", p.id);
                row.addProperty("puzzle_id", p.puzzleId);
                row.addProperty("additional_point", p.additionalPoint);
                row.addProperty("fixed_puzzle", p.fixed);
                row.addProperty("fixed_puzzle_label", p.label);
                row.addProperty("fixed_puzzle_label_color", p.labelColor);
                row.addProperty("fixed_puzzle_comment", p.comment);
                row.addProperty("start_datetime", datetime(p.start));
                row.addProperty("end_datetime", datetime(p.end));
                promotions.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("puzzles", puzzles);
        reply.addProperty("deleted_user", user == null);
        reply.addProperty("share_point", sharePoint);
        reply.addProperty("timestamp", latest);
        reply.add("promotion_puzzle", promotions);
        reply.add("campaign_puzzles", campaignPuzzles);
        reply.addProperty("campaign_timestamp", campaignLatest);
        return Reply.json(reply);
    }

    /** GET /pieces/{name}.{ext}: the picture of a puzzle, prize or gift (always PNG bytes). */
    Reply pieceImage(Request r) {
        // Strips only the last extension: "p0001.png" gives "p0001". A name whose only dot is its
        // first character, such as ".png", keeps the dot because dot must be above 0.
        String file = r.path("file");
        int dot = file.lastIndexOf('.');
        String name = dot > 0 ? file.substring(0, dot) : file;
        // Prize, campaign and gift pictures are accepted by prefix alone, for example
        // "prize_x.jpg". Puzzle pictures must equal a catalogue image name exactly.
        boolean known = name.startsWith("prize_") || name.startsWith("campaign_") || name.startsWith("gift_");
        for (Puzzle puzzle : catalog.puzzles.values()) {
            known |= puzzle.image.equals(name);
        }
        for (Puzzle puzzle : catalog.campaignPuzzles.values()) {
            known |= puzzle.image.equals(name);
        }
        if (!known) {
            return Reply.status(404, "not_found");
        }
        return new Reply(200, "image/png", GameServer.png(name, 480, 480));
    }

    /** GET /detail/{kind}/{id}: the page the url fields of prizes, campaigns and gifts open. */
    Reply detailPage(Request r) {
        String kind = r.path("kind");
        String id = r.path("id");
        String text = null;
        // intOr turns a non-numeric id into -1, which then fails the containsKey check unless the
        // catalogue holds that key. Gift ids are looked up as strings.
        if (kind.equals("prize") && catalog.prizes.containsKey(intOr(id, -1))) {
            Prize prize = catalog.prizes.get(intOr(id, -1));
            text = prize.name + "\n" + prize.description + "\nDeadline: " + datetime(prize.deadline);
        } else if (kind.equals("campaign") && catalog.campaigns.containsKey(intOr(id, -1))) {
            Campaign campaign = catalog.campaigns.get(intOr(id, -1));
            text = campaign.title + "\n" + campaign.subtitle + "\nLeft: " + campaign.left();
        } else if (kind.equals("gift") && catalog.gifts.containsKey(id)) {
            Gift gift = catalog.gifts.get(id);
            text = gift.title + "\nTickets: " + gift.ticket;
        }
        return text == null ? Reply.status(404, "not_found") : Reply.text(text);
    }

    /** GET /changelog/show/android/{appVersion}: the change log covering that version, else blanks. */
    Reply changelog(Request r) {
        String version = r.path("appVersion");
        JsonObject reply = new JsonObject();
        ChangeLog found = null;
        // Both bounds are inclusive. The loop keeps the last match, so when ranges overlap the
        // later entry in changeLogs wins. For example, "1.5" falls within 1.0 to 1.9, and "2.0"
        // does not.
        for (ChangeLog log : catalog.changeLogs) {
            if (compareVersions(version, log.version) >= 0 && compareVersions(version, log.versionTo) <= 0) {
                found = log;
            }
        }
        reply.addProperty("app_version", found == null ? "" : found.version);
        reply.addProperty("app_version_to", found == null ? "" : found.versionTo);
        reply.addProperty("information", found == null ? "" : found.information);
        reply.addProperty("updated_content", found == null ? "" : found.content);
        return Reply.json(reply);
    }

    // ---- prizes, lotteries, campaigns ----

    /** GET /prizes/prize/{userId}: the open prizes with the user's points on them, and the campaigns. */
    Reply prizeData(Request r) {
        User user = users.get(r.path("userId"));
        // Drawing first means prizes whose deadline has passed are settled and left out of the
        // open list.
        drawDue();
        JsonArray prizes = new JsonArray();
        for (Prize prize : catalog.prizes.values()) {
            if (!prize.drawn()) {
                prizes.add(prizeJson(prize, user));
            }
        }
        JsonArray campaigns = new JsonArray();
        long now = now();
        for (Campaign campaign : catalog.campaigns.values()) {
            // Campaigns use the same half-open window [start, end) as promotions.
            if (campaign.start <= now && now < campaign.end) {
                campaigns.add(campaignJson(campaign, user));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("prize", prizes);
        reply.add("campaign", campaigns);
        return Reply.json(reply);
    }

    /** GET /prizes/applyprize/{userId}/{prizeId}/{point}: puts points on a prize. */
    Reply applyPrize(Request r) {
        // Drawing first makes a prize past its deadline count as drawn, so it refuses new points.
        drawDue();
        User user = users.get(r.path("userId"));
        Prize prize = catalog.prizes.get(intOr(r.path("prizeId"), -1));
        // A non-numeric point becomes 0, which answers "error".
        int point = intOr(r.path("point"), 0);
        JsonObject reply = new JsonObject();
        String status;
        if (user == null) {
            status = "error_user";
        } else if (prize == null || prize.drawn() || point <= 0) {
            status = "error";
        } else {
            int applied = prize.applied.getOrDefault(user.uuid, 0);
            // A flash prize takes one application per user. Otherwise the running total is capped:
            // with 250 already applied, 60 more (310) is refused and 50 (300) is allowed. The cap
            // is checked before the balance, so an over-limit request answers error_apply_limit
            // even when the user is also short of points.
            if ((prize.flash == 1 && applied > 0) || applied + point > APPLY_LIMIT) {
                status = "error_apply_limit";
            } else if (user.point < point) {
                status = "error_apply";
            } else {
                // The points leave the user and stay on the prize. A lost draw pays coupon
                // tickets, not points.
                user.point -= point;
                prize.applied.put(user.uuid, applied + point);
                status = "success";
            }
        }
        reply.addProperty("status", status);
        reply.addProperty("point", user == null ? 0 : user.point);
        // The prize row comes back with every status as long as the prize id was found, so the app
        // can refresh its view.
        if (prize != null) {
            reply.add("prize", prizeJson(prize, user));
        }
        return Reply.json(reply);
    }

    /**
     * POST /campaign/apply: enters the user for a campaign prize; prize_id is the campaign puzzle
     * the user must have cleared (complete_count above 0 in the progress sent to /campaign/puzzle).
     */
    Reply applyCampaign(Request r) {
        JsonObject body = r.json();
        // Here device_uuid sits at the top level of the body, not under userinfo.
        User user = users.get(string(body, "device_uuid"));
        int puzzleId = number(body, "prize_id", 0);
        Campaign campaign = null;
        // If several campaigns list the puzzle, the last one in catalogue order is used.
        for (Campaign c : catalog.campaigns.values()) {
            if (c.puzzleIds.contains(puzzleId)) {
                campaign = c;
            }
        }
        String status;
        long now = now();
        if (user == null) {
            status = "error_user";
        } else if (campaign == null || now < campaign.start || now >= campaign.end) {
            status = "error";
        } else if (number(user.campaignProgress.get(puzzleId), "complete_count", 0) <= 0) {
            status = "error_apply_puzzle";
        } else if (campaign.entrants.contains(user.uuid) || campaign.left() == 0) {
            status = "error_apply_limit";
        } else {
            campaign.entrants.add(user.uuid);
            status = "success";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("point", user == null ? 0 : user.point);
        if (campaign != null) {
            reply.add("campaign", campaignJson(campaign, user));
        }
        return Reply.json(reply);
    }

    /** GET /prizes/lotterylist/{userId}: the user's lotteries (drawn or not) and coupons. */
    Reply lotteryList(Request r) {
        // Drawing first lets the list show results for prizes that have just come due.
        drawDue();
        User user = users.get(r.path("userId"));
        JsonArray lotteries = new JsonArray();
        JsonArray coupons = new JsonArray();
        JsonArray campaigns = new JsonArray();
        if (user != null) {
            for (Prize prize : catalog.prizes.values()) {
                // This covers every prize the user put points on, drawn or not.
                if (prize.applied.containsKey(user.uuid)) {
                    lotteries.add(prizeJson(prize, user));
                }
            }
            for (Coupon coupon : catalog.coupons.values()) {
                // Only coupons owned by this user are listed. Ownerless coupons, which addCoupon
                // lets anyone redeem, do not appear here.
                if (user.uuid.equals(coupon.owner)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("prizes_id", coupon.prizeId);
                    row.addProperty("coupon_add_status_id", coupon.id);
                    row.addProperty("title", coupon.title);
                    row.addProperty("ticket", coupon.ticket);
                    row.addProperty("expiration_datetime", datetime(coupon.expires));
                    coupons.add(row);
                }
            }
            for (Campaign campaign : catalog.campaigns.values()) {
                if (campaign.entrants.contains(user.uuid)) {
                    // First come, first served: an entry is a prize won, decided at once.
                    JsonObject row = campaignJson(campaign, user);
                    row.addProperty("type", 1);
                    campaigns.add(row);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("lottery", lotteries);
        reply.add("campaign", campaigns);
        reply.add("coupon", coupons);
        return Reply.json(reply);
    }

    /** GET /prizes/winner: what went out lately, newest first: lottery prizes won and gifts exchanged. */
    Reply winners(Request r) {
        // Drawing first lets prizes that have just come due appear as winners.
        drawDue();
        long now = now();
        List<Object[]> rows = new ArrayList<>();
        for (Prize prize : catalog.prizes.values()) {
            // A drawn prize that nobody won, because nobody applied, is left out.
            if (prize.drawn() && !prize.won.isEmpty()) {
                // Each row holds the event time in milliseconds, title, image link, status text,
                // and 0 for a lottery or 1 for a gift. The rows for both kinds are sorted together
                // below.
                rows.add(new Object[]{prize.drawnAt, prize.name, url(prize.image),
                        prize.won.size() + " winner(s)", 0});
            }
        }
        for (Exchange exchange : exchanges.values()) {
            rows.add(new Object[]{exchange.at, exchange.gift.title, url(exchange.gift.image),
                    exchange.gift.ticket + " tickets", 1});
        }
        // Rows are sorted by the time in slot 0, newest first, across lotteries and gifts alike.
        rows.sort(Comparator.comparingLong((Object[] row) -> (Long) row[0]).reversed());
        JsonArray reply = new JsonArray();
        for (Object[] row : rows) {
            long at = (Long) row[0];
            JsonObject item = new JsonObject();
            item.addProperty("title", (String) row[1]);
            item.addProperty("image", (String) row[2]);
            item.addProperty("status_text", (String) row[3]);
            // badge is 1 for items less than seven days old. shipped turns to 1 once SHIPPING_TIME
            // has passed. For example, with SHIPPING_TIME at three days, an item two days old has
            // badge 1 and shipped 0, and at four days both are 1.
            item.addProperty("badge", now - at < 7 * Catalog.DAY ? 1 : 0);
            item.addProperty("ticket", (Integer) row[4]);
            item.addProperty("shipped", now - at >= SHIPPING_TIME ? 1 : 0);
            reply.add(item);
        }
        return Reply.json(reply);
    }

    /**
     * Draws every prize whose deadline has passed: winners are picked one by one with a chance in
     * proportion to the points they put in; everyone else gets a coupon worth some tickets.
     */
    private void drawDue() {
        long now = now();
        for (Prize prize : catalog.prizes.values()) {
            // A prize is drawn only once: prizes already drawn, and those whose deadline is still
            // ahead, are skipped.
            if (prize.drawn() || now < prize.deadline) {
                continue;
            }
            prize.drawnAt = now;
            // The draw removes winners from a copy, so prize.applied keeps everyone's points for
            // the rows built later.
            Map<String, Integer> left = new LinkedHashMap<>(prize.applied);
            // The seed comes from the prize id and its total points, so a given prize with the
            // same totals always draws the same way. For example, prize 7 with 120 points has seed
            // 217 + 120 = 337.
            Random draw = new Random(prize.id * 31L + prize.total());
            // The draw stops when enough winners are picked or nobody is left. With fewer
            // applicants than winners, everyone wins.
            while (prize.won.size() < prize.winners && !left.isEmpty()) {
                int total = 0;
                for (int points : left.values()) {
                    total += points;
                }
                // Weighted pick: subtract each applicant's points until the running value drops
                // below 0. For example, with {A:30, B:10} the total is 40: pick 12 gives 12 - 30 <
                // 0, so A wins; pick 35 gives 35 - 30 = 5, then 5 - 10 < 0, so B wins. A therefore
                // wins with chance 30/40.
                int pick = draw.nextInt(total);
                for (Map.Entry<String, Integer> entry : left.entrySet()) {
                    pick -= entry.getValue();
                    if (pick < 0) {
                        prize.won.add(entry.getKey());
                        // The loop breaks right after the removal, so the iteration never
                        // continues over the changed map.
                        left.remove(entry.getKey());
                        break;
                    }
                }
            }
            // Everyone left after the draw gets a coupon with id "L<prize>-<serial>" (serial 0 if
            // the user is gone). It is worth 1 + points / 50 tickets, so 120 points give 3 and 49
            // give 1, and it expires 14 days after the draw.
            for (Map.Entry<String, Integer> entry : left.entrySet()) {
                User user = users.get(entry.getKey());
                String id = "L" + prize.id + "-" + (user == null ? 0 : user.serial);
                catalog.coupon(new Coupon(id, String.valueOf(prize.id), entry.getKey(), prize.name + ": thank you tickets",
                        1 + entry.getValue() / 50, now + 14 * Catalog.DAY));
            }
        }
    }

    // ---- entry forms (lottery and campaign winners) ----

    /** GET /registration/winner/{userId}/{prizeId} and /campaign/winner/{userId}/{campaignPrizeId}. */
    Reply entryForm(Request r, String kind, String id) {
        drawDue();
        String uuid = r.path("userId");
        // Any kind other than "campaign" is checked against the prize's winners. A non-winner gets
        // 404 error_user.
        if (!isWinner(kind, uuid, id)) {
            return Reply.status(404, "error_user");
        }
        // Viewing the form creates the blank form on first use.
        return Reply.json(form(kind, uuid, id));
    }

    /**
     * POST /registration/regist and /campaign/regist: either {"userinfo": form} (the delivery
     * form) or {"email": {device_uuid, prizes_id, campaign_prize_id, email}} (a new address).
     */
    Reply registerEntry(Request r, String kind) {
        drawDue();
        JsonObject body = r.json();
        String idKey = kind.equals("campaign") ? "campaign_prize_id" : "prizes_id";
        // The presence of userinfo selects the delivery form path. Otherwise the body must hold an
        // email object, or object() throws BadRequest.
        if (body.has("userinfo")) {
            JsonObject sent = object(body, "userinfo");
            String uuid = string(sent, "device_uuid");
            String id = string(sent, idKey);
            if (!isWinner(kind, uuid, id)) {
                return Reply.text("false");
            }
            JsonObject form = form(kind, uuid, id);
            // Only keys the blank form already has are copied, with their JSON values as sent.
            // Unknown keys are dropped, and shipped is never taken from the client.
            for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
                if (form.has(field.getKey()) && !field.getKey().equals("shipped")) {
                    form.add(field.getKey(), field.getValue());
                }
            }
            // Once confirmed is 1, prizeJson stops flagging this win with checked.
            form.addProperty("confirmed", 1);
            return Reply.text("true");
        }
        JsonObject sent = object(body, "email");
        String uuid = string(sent, "device_uuid");
        String id = string(sent, idKey);
        String email = string(sent, "email");
        // Both a non-winner and a malformed address answer "false".
        if (!isWinner(kind, uuid, id) || !EMAIL.matcher(email).matches()) {
            return Reply.text("false");
        }
        form(kind, uuid, id).addProperty("email", email);
        return Reply.text("true");
    }

    private boolean isWinner(String kind, String uuid, String id) {
        // For campaigns, being an entrant counts as winning, since entries are decided at once.
        if (kind.equals("campaign")) {
            Campaign campaign = catalog.campaigns.get(intOr(id, -1));
            return campaign != null && campaign.entrants.contains(uuid);
        }
        Prize prize = catalog.prizes.get(intOr(id, -1));
        return prize != null && prize.won.contains(uuid);
    }

    /** The stored form of a winner, made blank (with its ids filled in) on first use. */
    private JsonObject form(String kind, String uuid, String id) {
        // The key is, for example, "lottery|abc|7". Both entry endpoints and prizeJson (which
        // reads "lottery|uuid|id") rely on this format.
        return forms.computeIfAbsent(kind + "|" + uuid + "|" + id, key -> {
            JsonObject form = blankForm(uuid);
            form.addProperty(kind.equals("campaign") ? "campaign_prize_id" : "prizes_id", id);
            if (kind.equals("lottery")) {
                // Callers reach here only after isWinner accepted the id, so the prize is found.
                // shipped is set from its draw time when the form is made.
                Prize prize = catalog.prizes.get(intOr(id, -1));
                form.addProperty("shipped", now() - prize.drawnAt >= SHIPPING_TIME ? 1 : 0);
            }
            return form;
        });
    }

    /**
     * The keys listed here double as the list of fields registerEntry and exchangeCoupon accept
     * from the client.
     */
    private static JsonObject blankForm(String uuid) {
        JsonObject form = new JsonObject();
        for (String key : new String[]{"device_uuid", "prizes_id", "campaign_prize_id", "coupon_gift_id",
                "coupon_exchange_id", "name", "first_name", "last_name", "comment", "age", "email", "postcode",
                "prefecture", "address", "phone", "sex"}) {
            form.addProperty(key, "");
        }
        // device_uuid is overwritten with the real uuid; shipped and confirmed are numbers, unlike
        // the other fields, which are strings.
        form.addProperty("device_uuid", uuid);
        form.addProperty("shipped", 0);
        form.addProperty("confirmed", 0);
        return form;
    }

    // ---- coupons and gifts ----

    /** GET /coupon/giftlist/{userId}: the user's tickets, the gifts and the user's exchanges. */
    Reply giftList(Request r) {
        User user = users.get(r.path("userId"));
        JsonObject balance = new JsonObject();
        // For an unknown user, coupon_id and ticket are both 0.
        balance.addProperty("coupon_id", user == null ? 0 : user.serial);
        balance.addProperty("ticket", user == null ? 0 : user.ticket);
        JsonArray gifts = new JsonArray();
        for (Gift gift : catalog.gifts.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("coupon_gift_id", gift.id);
            row.addProperty("title", gift.title);
            row.addProperty("image", url(gift.image));
            row.addProperty("ticket", gift.ticket);
            row.addProperty("shipping_type", gift.shippingType);
            row.addProperty("url", url(gift.url));
            // A running count of how many times the gift has been exchanged, by anyone.
            row.addProperty("num_exchange", gift.exchanges);
            gifts.add(row);
        }
        JsonArray history = new JsonArray();
        for (Exchange exchange : exchanges.values()) {
            // For an unknown user the history stays empty.
            if (user != null && exchange.uuid.equals(user.uuid)) {
                JsonObject row = new JsonObject();
                row.addProperty("coupon_exchange_id", exchange.id);
                row.addProperty("coupon_gift_id", exchange.gift.id);
                row.addProperty("title", exchange.gift.title);
                row.addProperty("image", url(exchange.gift.image));
                row.addProperty("ticket", exchange.gift.ticket);
                row.addProperty("shipping_type", exchange.gift.shippingType);
                // shipped is worked out at each call from the exchange time.
                row.addProperty("shipped", now() - exchange.at >= SHIPPING_TIME ? 1 : 0);
                row.addProperty("registration_datetime", datetime(exchange.at));
                row.addProperty("url", url(exchange.gift.url));
                history.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("coupon", balance);
        reply.add("gift", gifts);
        reply.add("history", history);
        return Reply.json(reply);
    }

    /** POST /coupon/exchange: trades tickets for a gift; answers the tickets left or why not. */
    Reply exchangeCoupon(Request r) {
        JsonObject sent = r.json();
        User user = users.get(string(sent, "device_uuid"));
        Gift gift = catalog.gifts.get(string(sent, "coupon_gift_id"));
        // Checks run in this order: user, then gift, then balance. For example, 5 tickets against
        // a gift costing 8 answers coupon_shortage and changes nothing.
        if (user == null) {
            return Reply.text("coupon_error_user");
        }
        if (gift == null) {
            return Reply.text("coupon_invalid");
        }
        if (user.ticket < gift.ticket) {
            return Reply.text("coupon_shortage");
        }
        user.ticket -= gift.ticket;
        gift.exchanges++;
        String id = "E" + (exchanges.size() + 1);
        JsonObject form = blankForm(user.uuid);
        // Whitelisted fields are copied from the top level of the request. Then the id, shipped 0
        // and confirmed 1 are forced, whatever was sent.
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            if (form.has(field.getKey())) {
                form.add(field.getKey(), field.getValue());
            }
        }
        form.addProperty("coupon_exchange_id", id);
        form.addProperty("shipped", 0);
        form.addProperty("confirmed", 1);
        exchanges.put(id, new Exchange(id, user.uuid, gift, now(), form));
        // The reply is the remaining ticket count as text, for example "3".
        return Reply.text(String.valueOf(user.ticket));
    }

    /**
     * GET /coupon/exchangedata/{userId}/{couponExchangeId}: the form sent with an exchange; for a
     * gift id (the registration screen of a gift not yet exchanged asks this way) a blank form.
     */
    Reply exchangeData(Request r) {
        // The path value is first tried as a gift id. If it is not a gift, or the user is unknown,
        // it is tried as an exchange id. The blank form is not stored.
        Gift gift = catalog.gifts.get(r.path("couponExchangeId"));
        if (gift != null && users.containsKey(r.path("userId"))) {
            JsonObject form = blankForm(r.path("userId"));
            form.addProperty("coupon_gift_id", gift.id);
            return Reply.json(form);
        }
        Exchange exchange = exchanges.get(r.path("couponExchangeId"));
        // An exchange is shown only to the device that made it.
        if (exchange == null || !exchange.uuid.equals(r.path("userId"))) {
            return Reply.status(404, "coupon_invalid");
        }
        // The stored form's shipped flag is refreshed on each read.
        exchange.form.addProperty("shipped", now() - exchange.at >= SHIPPING_TIME ? 1 : 0);
        return Reply.json(exchange.form);
    }

    /** POST /coupon/email: a new address for an exchange; echoes it when taken. */
    Reply exchangeEmail(Request r) {
        JsonObject sent = r.json();
        Exchange exchange = exchanges.get(string(sent, "coupon_exchange_id"));
        String email = string(sent, "email");
        // Ownership is checked by device_uuid before the address format.
        if (exchange == null || !exchange.uuid.equals(string(sent, "device_uuid"))) {
            return Reply.text("coupon_invalid");
        }
        if (!EMAIL.matcher(email).matches()) {
            return Reply.text("error_email");
        }
        exchange.form.addProperty("email", email);
        return Reply.text(email);
    }

    /** GET /coupon/add/{userId}/{couponAddStatusID}: redeems a coupon; answers the new ticket count. */
    Reply addCoupon(Request r) {
        // Drawing first makes consolation coupons of just-due prizes redeemable.
        drawDue();
        User user = users.get(r.path("userId"));
        Coupon coupon = catalog.coupons.get(r.path("couponAddStatusID"));
        // A coupon with no owner can be redeemed by any user; an owned coupon only by its owner.
        if (user == null || coupon == null || (coupon.owner != null && !coupon.owner.equals(user.uuid))) {
            return Reply.text("coupon_invalid");
        }
        // Each user can redeem a coupon once. This is checked before expiry, so an expired coupon
        // that was already redeemed answers coupon_already.
        if (coupon.addedBy.contains(user.uuid)) {
            return Reply.text("coupon_already");
        }
        // A coupon counts as expired from the exact expiry millisecond on.
        if (now() >= coupon.expires) {
            return Reply.text("coupon_expiration");
        }
        coupon.addedBy.add(user.uuid);
        user.ticket += coupon.ticket;
        return Reply.text(String.valueOf(user.ticket));
    }

    // ---- share, invite, rewards ----

    /** GET /share/count/{userId}. */
    Reply shareCount(Request r) {
        User user = users.get(r.path("userId"));
        if (user == null) {
            return Reply.status(404, "error_user");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("twitter_count", user.twitterShares);
        return Reply.json(reply);
    }

    /** POST /share/complete/twitter: the first share earns points, later ones none. */
    Reply completeTwitterShare(Request r) {
        User user = users.get(string(r.json(), "device_uuid"));
        if (user == null) {
            return Reply.status(404, "error_user");
        }
        // The first call pays 30 and makes the count 1; the second pays 0 and makes it 2. The
        // reply's point is this call's award, not the balance.
        int points = user.twitterShares == 0 ? TWITTER_POINTS : 0;
        user.twitterShares++;
        user.point += points;
        JsonObject reply = new JsonObject();
        reply.addProperty("point", points);
        return Reply.json(reply);
    }

    /**
     * GET /invite/point/{userId}/{inviteCode}: code "0" with the points on success; "1" no such
     * code, "2" the user's own code, "3" the user already used a code.
     */
    Reply invitePoint(Request r) {
        User user = users.get(r.path("userId"));
        // The code is trimmed and upper-cased, for example " ab12 " becomes "AB12". Codes from
        // newUser are upper case, so lower-case input still matches.
        String code = r.path("inviteCode").trim().toUpperCase(Locale.ROOT);
        User inviter = null;
        // newUser keeps invite codes unique, so at most one user matches.
        for (User u : users.values()) {
            if (u.inviteCode.equals(code)) {
                inviter = u;
            }
        }
        String result;
        int points = 0;
        // Checks run in the order no such code, own code, code already used. A user who already
        // used a code and types an unknown one gets "1".
        if (user == null) {
            return Reply.status(404, "error_user");
        } else if (inviter == null) {
            result = "1";
        } else if (inviter == user) {
            result = "2";
        } else if (!user.usedInviteCode.isEmpty()) {
            result = "3";
        } else {
            // The invitee is paid now; the inviter's share waits in pendingSharePoints until the
            // inviter's next mainData call.
            user.usedInviteCode = code;
            user.point += INVITE_POINTS;
            inviter.pendingSharePoints += INVITER_POINTS;
            points = INVITE_POINTS;
            result = "0";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", result);
        reply.addProperty("point", points);
        return Reply.json(reply);
    }

    /** GET /reward_applovin/check/{rewardType}/{userId}/: rewards left today and seconds to midnight. */
    Reply checkReward(Request r) {
        RewardRule rule = catalog.rewardRules.get(r.path("rewardType"));
        if (rule == null) {
            return Reply.status(404, "error_reward_type");
        }
        User user = users.get(r.path("userId"));
        JsonObject reply = new JsonObject();
        reply.addProperty("reward_type", rule.type);
        // An unknown user sees the full daily limit. For example, a limit of 5 with 2 credited
        // today leaves 3.
        reply.addProperty("remaining_number", rule.dailyLimit - (user == null ? 0 : creditedToday(user, rule.type)));
        reply.addProperty("time_to_reset", secondsToMidnight());
        reply.addProperty("point", rule.point);
        reply.addProperty("hint", rule.hint);
        return Reply.json(reply);
    }

    /**
     * POST /reward_applovin/complete and /complete_v2: checks the hash the app made over
     * "reward_type=..&device_uuid=..&timestamp=..&domain=.." (version 1: SHA-1 hex; version 2, the
     * only one complete_v2 takes: 64-bit FNV-1a hex, as the native stand-in makes it), then credits
     * the reward once per timestamp while today's limit allows.
     */
    Reply completeReward(Request r, boolean v2) {
        JsonObject post = r.json();
        String type = string(post, "reward_type");
        String uuid = string(post, "device_uuid");
        // The hash covers the timestamp exactly as the long printed here, so the app must hash the
        // same digits.
        long timestamp = post.has("timestamp") ? post.get("timestamp").getAsLong() : 0;
        int version = number(post, "hash_version", 0);
        // For example, type "video", uuid "u1", timestamp 123 and domain "d" give
        // "reward_type=video&device_uuid=u1&timestamp=123&domain=d". A missing field joins as "".
        String source = "reward_type=" + type + "&device_uuid=" + uuid + "&timestamp=" + timestamp
                + "&domain=" + string(post, "domain");
        // Version 1 (SHA-1) is accepted only when v2 is false. Version 2 is accepted on both
        // paths, and any other version gives null, which answers error_hash. The comparison
        // ignores hex case.
        String expected = version == 1 && !v2 ? sha1Hex(source) : version == 2 ? fnv1aHex(source) : null;
        if (expected == null || !expected.equalsIgnoreCase(string(post, "hash"))) {
            return Reply.status(400, "error_hash");
        }
        // The reward type is checked only after the hash matches.
        RewardRule rule = catalog.rewardRules.get(type);
        if (rule == null) {
            return Reply.status(400, "error_reward_type");
        }
        User user = users.get(uuid);
        String result;
        if (user == null) {
            result = "error_user";
        } else if (user.rewardClaims.containsKey(type + "|" + timestamp)) {
            result = "already";
        } else if (creditedToday(user, type) >= rule.dailyLimit) {
            // The refusal is recorded too, so retrying the same timestamp answers "already" rather
            // than "limit".
            user.rewardClaims.put(type + "|" + timestamp, false);
            result = "limit";
        } else {
            user.rewardClaims.put(type + "|" + timestamp, true);
            // The credit time recorded here is what creditedToday counts against the daily limit.
            user.rewardsCredited.computeIfAbsent(type, k -> new ArrayList<>()).add(now());
            user.point += rule.point;
            user.hint += rule.hint;
            result = "success";
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        return Reply.json(reply);
    }

    private int creditedToday(User user, String type) {
        // Midnight is taken in the JVM's default zone, so the daily count resets at local
        // midnight.
        long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (long at : user.rewardsCredited.getOrDefault(type, new ArrayList<>())) {
            if (at >= midnight) {
                count++;
            }
        }
        return count;
    }

    private static int secondsToMidnight() {
        // This counts down to the next local midnight. At 23:59:30 it answers 30.
        long next = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return (int) ((next - System.currentTimeMillis()) / 1000);
    }

    // ---- accounts ----

    /** GET /account/exist/{userId}: the account of this device; blanks when there is none. */
    Reply accountData(Request r) {
        String uuid = r.path("userId");
        Account account = accountOf(uuid);
        JsonObject reply = new JsonObject();
        // user_id and error depend only on whether the device is known, not on whether it has an
        // account.
        reply.addProperty("user_id", users.containsKey(uuid) ? uuid : "");
        reply.addProperty("error", users.containsKey(uuid) ? "" : "error_user");
        reply.addProperty("email", account == null ? "" : account.email);
        // Shown only while a verification is pending; "" once verified or with no account.
        reply.addProperty("expiration_datetime", account == null || account.verified() ? "" : datetime(account.verifyExpires));
        // The pending code, or "" once the account is verified.
        reply.addProperty("verify_code", account == null ? "" : account.verifyCode);
        // This server only knows this game, so the sister apps' ids stay "" (not linked).
        for (String app : new String[]{"numpl", "logic", "cross", "link", "coloring", "slide", "solitaire"}) {
            reply.addProperty(app + "_uuid", "");
        }
        // The account was found by this uuid, so this echoes the requested device id, or "" when
        // there is no account.
        reply.addProperty("jigsaw_uuid", account == null ? "" : account.uuid);
        return Reply.json(reply);
    }

    /** POST /account/registration/{userId}: registers (or re-registers) an email for this device. */
    Reply registerAccount(Request r) {
        String uuid = r.path("userId");
        JsonObject sent = r.json();
        String email = string(sent, "email");
        String password = string(sent, "password");
        // Checks run in this order: known user, address format, password format, then whether the
        // email belongs to another device. The same device may register its own email again.
        Account owner = accounts.get(email);
        if (!users.containsKey(uuid)) {
            return Reply.text("error_user");
        }
        if (!EMAIL.matcher(email).matches()) {
            return Reply.text("error_email_not_exist");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.text("error_invalid_password");
        }
        if (owner != null && !owner.uuid.equals(uuid)) {
            return Reply.text("error_email_exist");
        }
        // The device's existing account is reused, so this path never gives one device a second
        // account.
        Account account = accountOf(uuid);
        if (account == null) {
            account = new Account();
            account.uuid = uuid;
        }
        // The old email key is dropped before the new one is stored. For a new account the email
        // is still null, and removing it changes nothing.
        accounts.remove(account.email);
        account.email = email;
        account.password = password;
        accounts.put(email, account);
        // A new verification starts even for an account that was already verified, which makes it
        // unverified until the new link is opened.
        startVerification(account);
        return Reply.text(email);
    }

    /** POST /account/change/{userId}: moves the account to a new email (verified again). */
    Reply changeEmail(Request r) {
        JsonObject sent = r.json();
        String email = string(sent, "email");
        Account account = accountOf(r.path("userId"));
        if (account == null) {
            return Reply.text("error_user");
        }
        // The password is checked before whether the email is taken and before the address format.
        if (!account.password.equals(string(sent, "password"))) {
            return Reply.text("error_incorrect_password");
        }
        // Keeping the same email passes this check and still restarts verification below.
        if (accounts.containsKey(email) && accounts.get(email) != account) {
            return Reply.text("error_email_exist");
        }
        if (!EMAIL.matcher(email).matches()) {
            return Reply.text("error_email_not_exist");
        }
        accounts.remove(account.email);
        account.email = email;
        accounts.put(email, account);
        startVerification(account);
        return Reply.text(email);
    }

    /** POST /account/changepw/{userId}: {email, password, new_password}. */
    Reply changePassword(Request r) {
        JsonObject sent = r.json();
        String email = string(sent, "email");
        Account account = accountOf(r.path("userId"));
        // The email sent must be the account's current email. Verification status is left as it
        // was.
        if (account == null || !account.email.equals(email)) {
            return Reply.text("error_email_not_exist");
        }
        if (!account.password.equals(string(sent, "password"))) {
            return Reply.text("error_incorrect_password");
        }
        String newPassword = string(sent, "new_password");
        if (!PASSWORD.matcher(newPassword).matches()) {
            return Reply.text("error_invalid_password");
        }
        account.password = newPassword;
        return Reply.text(email);
    }

    /** POST /account/unregister/{userId}: deletes the device's account when the email matches. */
    Reply unregisterAccount(Request r) {
        String email = string(r.json(), "email");
        Account account = accountOf(r.path("userId"));
        // Only the account is removed; the device's User stays in users.
        if (account == null || !account.email.equals(email)) {
            return Reply.text("error_email_not_exist");
        }
        accounts.remove(email);
        return Reply.text(email);
    }

    /**
     * POST /account/reset/{userId}: asks for a new password for the account of an email; it takes
     * effect once the code mailed for it is opened (GET /account/password).
     */
    Reply resetPassword(Request r) {
        JsonObject sent = r.json();
        String email = string(sent, "email");
        String password = string(sent, "password");
        // The account is found by email alone. The new password is checked against the pattern now
        // and held until the link is opened.
        Account account = accounts.get(email);
        if (account == null) {
            return Reply.text("error_email_not_exist");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.text("error_invalid_password");
        }
        // A new code replaces any earlier pending reset, so only the latest mailed link works.
        account.resetCode = newCode();
        account.resetPassword = password;
        mail(email, url("account/password?apps=android&code=" + account.resetCode));
        return Reply.text(email);
    }

    /** GET /account/verify?apps=android&code=...: confirms an email. */
    Reply verifyEmail(Request r) {
        String code = r.query("code");
        // A consumed code answers verify_already before any account is searched.
        if (usedCodes.containsKey(code)) {
            return Reply.text("verify_already");
        }
        for (Account account : accounts.values()) {
            // The empty check keeps an empty code from matching verified accounts, whose
            // verifyCode is "".
            if (!code.isEmpty() && account.verifyCode.equals(code)) {
                // An expired code is left in place, and the account stays unverified until another
                // registration or email change mails a new one.
                if (now() >= account.verifyExpires) {
                    return Reply.text("verify_expiration");
                }
                account.verifyCode = "";
                usedCodes.put(code, account.email);
                return Reply.text("verify_completed");
            }
        }
        return Reply.text("verify_invalid");
    }

    /** GET /account/password?apps=android&code=...: applies a requested password reset. */
    Reply verifyPassword(Request r) {
        String code = r.query("code");
        if (usedCodes.containsKey(code)) {
            return Reply.text("verify_already");
        }
        for (Account account : accounts.values()) {
            // The empty check keeps an empty code from matching accounts with no pending reset.
            if (!code.isEmpty() && account.resetCode.equals(code)) {
                account.password = account.resetPassword;
                account.resetCode = "";
                account.resetPassword = "";
                usedCodes.put(code, account.email);
                return Reply.text("password_complete");
            }
        }
        return Reply.text("password_invalid");
    }

    /**
     * POST /account/link/{userId}: gives this device an account with the email and password sent.
     * An email that already belongs to another device answers error_email_exist (the app then
     * offers to migrate that account here).
     */
    Reply linkAccount(Request r) {
        String uuid = r.path("userId");
        JsonObject sent = r.json();
        String email = string(sent, "email");
        String password = string(sent, "password");
        Account owner = accounts.get(email);
        // Checks run in this order: address format, then ownership by another device. The latter
        // answers error_email_exist only when the password is right, which lets the app offer
        // migration, and error_incorrect_password otherwise. After that come the known device,
        // whether the device already has an account, and the password format.
        if (!EMAIL.matcher(email).matches()) {
            return Reply.text("error_email_not_exist");
        }
        if (owner != null && !owner.uuid.equals(uuid)) {
            return Reply.text(owner.password.equals(password) ? "error_email_exist" : "error_incorrect_password");
        }
        if (!users.containsKey(uuid)) {
            return Reply.text("error_user");
        }
        // A device sending its own account's email gets here too and answers error_link_already.
        if (accountOf(uuid) != null) {
            return Reply.text("error_link_already");
        }
        if (!PASSWORD.matcher(password).matches()) {
            return Reply.text("error_invalid_password");
        }
        Account account = new Account();
        account.uuid = uuid;
        account.email = email;
        account.password = password;
        accounts.put(email, account);
        startVerification(account);
        return Reply.text(email);
    }

    /**
     * POST /account/migrate/{userId}: hands the data of the account's device to this device, as
     * the JSON the app migrates from (userinfo, puzzle, puzzle_block, timestamp). The device then
     * goes on under the account's user id and confirms with /account/complete.
     */
    Reply migrateAccount(Request r) {
        String uuid = r.path("userId");
        JsonObject sent = r.json();
        // Checks run in this order: account by email, password, verified, not the same device, and
        // the account's device still known.
        Account account = accounts.get(string(sent, "email"));
        if (account == null) {
            return Reply.text("error_email_not_exist");
        }
        if (!account.password.equals(string(sent, "password"))) {
            return Reply.text("error_incorrect_password");
        }
        if (!account.verified()) {
            return Reply.text("error_email_disabled");
        }
        if (account.uuid.equals(uuid)) {
            return Reply.text("error_email_registered");
        }
        User user = users.get(account.uuid);
        if (user == null) {
            return Reply.text("error_migration");
        }
        // Recorded so that completeMigration can later drop the requesting device's own user.
        account.migratedFrom = uuid;

        // The userinfo carries point, hint, lastlogin, push_settings and the invite code; tickets
        // are not among them.
        JsonObject info = new JsonObject();
        info.addProperty("device_uuid", user.uuid);
        info.addProperty("point", user.point);
        info.addProperty("hint", user.hint);
        info.addProperty("lastlogin", user.lastLogin);
        info.addProperty("push_settings", user.pushSettings);
        info.addProperty("invite_code", user.inviteCode);
        JsonArray userinfo = new JsonArray();
        userinfo.add(info);
        JsonArray puzzles = new JsonArray(); // the whole catalogue: the app replaces its puzzle table with it
        // With Long.MIN_VALUE every puzzle counts as newer, so all rows are sent. The returned
        // time is the catalogue maximum, as in mainData.
        long timestamp = puzzleRows(puzzles, user, Long.MIN_VALUE);
        JsonArray blocks = new JsonArray();
        // Regular puzzles put their id in puzzle_id with campaign_puzzle_id 0, and campaign
        // puzzles the reverse.
        for (Map.Entry<Integer, JsonObject> entry : user.progress.entrySet()) {
            addBlocks(blocks, entry.getKey(), 0, entry.getValue());
        }
        for (Map.Entry<Integer, JsonObject> entry : user.campaignProgress.entrySet()) {
            addBlocks(blocks, 0, entry.getKey(), entry.getValue());
        }
        JsonObject reply = new JsonObject();
        reply.add("userinfo", userinfo);
        reply.add("puzzle", puzzles);
        reply.add("puzzle_block", blocks);
        reply.addProperty("timestamp", timestamp);
        // The JSON goes out as text, not through Reply.json.
        return Reply.text(reply.toString());
    }

    /**
     * POST /account/complete/{userId} with the text {"email":"..."}: the migrated device confirms
     * it now runs under this user id; the user the device had before is dropped.
     */
    Reply completeMigration(Request r) {
        String email = string(r.json(), "email");
        Account account = accounts.get(email);
        // The call must come under the account's device id, which the migrated device now uses,
        // and a migration must be pending.
        if (account == null || !account.uuid.equals(r.path("userId")) || account.migratedFrom.isEmpty()) {
            return Reply.text("error_email_not_exist");
        }
        // The requesting device's former user is removed. The account's user stays, and any
        // account linked to the removed uuid is left as it is.
        users.remove(account.migratedFrom);
        account.migratedFrom = "";
        return Reply.text(email);
    }

    private Account accountOf(String uuid) {
        // A linear scan in insertion order; the first account with this uuid is returned.
        for (Account account : accounts.values()) {
            if (account.uuid.equals(uuid)) {
                return account;
            }
        }
        return null;
    }

    private void startVerification(Account account) {
        account.verifyCode = newCode();
        // The code is mailed as a link, and it expires VERIFY_HOURS after this call.
        account.verifyExpires = now() + VERIFY_HOURS * Catalog.HOUR;
        mail(account.email, url("account/verify?apps=android&code=" + account.verifyCode));
    }

    private String newCode() {
        // The code is the low 40 bits of a random long, in hex without leading zeros, so it has at
        // most 10 digits. For example, bits 0x00000abcde give "abcde".
        return Long.toHexString(random.nextLong() & 0xffffffffffL);
    }

    /** Stands for the mail the real server sends (the link that opens the code in the app): it goes to the log and the outbox. */
    private void mail(String to, String text) {
        // The mail is printed to standard output and stored in the outbox, replacing any earlier
        // mail to the same address.
        System.out.println("[game server] mail to " + to + ": " + text);
        outbox.put(to, text);
    }

    /** The last mail sent to this address, or null. */
    String lastMail(String to) {
        return outbox.get(to);
    }

    // ---- JSON rows ----

    private User newUser(String uuid) {
        String code;
        int salt = 0;
        do {
            // The hash of uuid plus salt is reduced mod 2,000,000,000, made positive, and written
            // in base 36, upper case. For example, a hash of -1234567 gives 1234567, which is
            // "QGLJ". On a collision the salt goes up: uuid+"0", then uuid+"1", and so on.
            code = Integer.toString(Math.abs((uuid + salt++).hashCode() % 2_000_000_000), 36).toUpperCase(Locale.ROOT);
        } while (inviteCodeTaken(code));
        // users.size() + 1 gives the first user serial 1.
        return new User(uuid, users.size() + 1, code);
    }

    private boolean inviteCodeTaken(String code) {
        for (User user : users.values()) {
            if (user.inviteCode.equals(code)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject affiliateConfig(User user) {
        JsonObject config = new JsonObject();
        config.addProperty("invite_code", user.inviteCode);
        config.addProperty("invite_point", INVITE_POINTS);
        config.addProperty("inviter_point", INVITER_POINTS);
        config.addProperty("twitter_point", TWITTER_POINTS);
        return config;
    }

    /** Adds the catalogue puzzles changed after since, with the user's progress; answers the catalogue time. */
    private long puzzleRows(JsonArray rows, User user, long since) {
        // Stays 0 for an empty catalogue. It is the maximum over all puzzles, whether or not they
        // were added to the rows.
        long latest = 0;
        for (Puzzle puzzle : catalog.puzzles.values()) {
            if (puzzle.updated > since) {
                rows.add(puzzleRow(puzzle, user == null ? null : user.progress.get(puzzle.id)));
            }
            latest = Math.max(latest, puzzle.updated);
        }
        return latest;
    }

    /**
     * A catalogue row in the keys the app's Puzzle (or CampaignPuzzle) reads, with the progress
     * recorded for the user: status "" not started, "0" started, "1" cleared.
     */
    private JsonObject puzzleRow(Puzzle puzzle, JsonObject progress) {
        JsonObject row = new JsonObject();
        // A positive campaignPrizeId selects the campaign key set; otherwise the regular puzzle
        // keys are used.
        if (puzzle.campaignPrizeId > 0) {
            row.addProperty("campaign_puzzle_id", puzzle.id);
            row.addProperty("campaign_prize_id", puzzle.campaignPrizeId);
            row.addProperty("campaign_name", puzzle.campaignName);
            row.addProperty("list_title", puzzle.title);
            row.addProperty("list_comment", puzzle.comment);
            row.addProperty("list_image", puzzle.image);
        } else {
            row.addProperty("puzzle_id", puzzle.id);
            row.addProperty("genre_id", puzzle.genre.id);
            row.addProperty("genre_name", puzzle.genre.name);
            row.addProperty("genre_display_order", puzzle.genre.order);
            // display_no pads the id to four digits: 7 gives "0007".
            row.addProperty("display_no", String.format(Locale.ROOT, "%04d", puzzle.id));
        }
        // progress may be null. number and string then give 0 and "", so a puzzle the user never
        // touched gets status "" and zero times.
        int completeCount = number(progress, "complete_count", 0);
        String start = string(progress, "start_datetime");
        row.addProperty("puzzle_type", puzzle.type);
        row.addProperty("enable_rotation", puzzle.rotation);
        row.addProperty("visible_picture", puzzle.visiblePicture);
        row.addProperty("difficult_puzzle", puzzle.difficult);
        // For example, complete_count 2 gives "1"; a count of 0 with a start time gives "0"; and
        // no count and no start give "".
        row.addProperty("status", completeCount > 0 ? "1" : start.isEmpty() ? "" : "0");
        row.addProperty("sync_status", "3");
        row.addProperty("level", puzzle.level);
        row.addProperty("point", puzzle.point);
        row.addProperty("play_time", number(progress, "play_time", 0));
        // last_play_time repeats play_time, since only one play time is stored.
        row.addProperty("last_play_time", number(progress, "play_time", 0));
        row.addProperty("first_play_time", number(progress, "first_play_time", 0));
        row.addProperty("top_play_time", number(progress, "top_play_time", 0));
        row.addProperty("complete_count", completeCount);
        row.addProperty("start_datetime", start);
        row.addProperty("end_datetime", string(progress, "end_datetime"));
        row.addProperty("last_open_datetime", (String) null); // not opened on this device yet
        // puzzle.updated is in seconds, so it is scaled to milliseconds for datetime.
        row.addProperty("updated_datetime", datetime(puzzle.updated * 1000));
        row.addProperty("title", puzzle.title);
        row.addProperty("comment", puzzle.comment);
        row.addProperty("block_row", puzzle.blockRows);
        row.addProperty("block_col", puzzle.blockCols);
        row.addProperty("row_num", puzzle.rows);
        row.addProperty("col_num", puzzle.cols);
        row.addProperty("piece", puzzle.piece);
        row.addProperty("image", puzzle.image);
        row.addProperty("image_download", 0);
        return row;
    }

    private static void addBlocks(JsonArray blocks, int puzzleId, int campaignPuzzleId, JsonObject progress) {
        // objects() returns an empty list when the progress has no blocks array, so such a puzzle
        // adds no rows.
        for (JsonObject block : objects(progress, "blocks")) {
            JsonObject row = new JsonObject();
            row.addProperty("puzzle_id", puzzleId);
            row.addProperty("campaign_puzzle_id", campaignPuzzleId);
            row.addProperty("block_id", number(block, "block_id", 0));
            row.addProperty("status", string(block, "status"));
            blocks.add(row);
        }
    }

    /**
     * A prize as the prize tab and the lottery list read it, seen by one user: before the draw
     * type 0 with the countdown; after it type 1, drawn 1 and status 1 for a win (checked 1 while
     * the winner's delivery form is not sent yet).
     */
    private JsonObject prizeJson(Prize prize, User user) {
        long now = now();
        // A null user counts as having applied 0 points and not having won.
        int mine = user == null ? 0 : prize.applied.getOrDefault(user.uuid, 0);
        boolean won = user != null && prize.won.contains(user.uuid);
        // The rank is 1 plus the number of applicants with strictly more points, so ties share a
        // rank. For example, with {A:50, B:30, C:30}, both B and C rank 2. It is sent as 0 for a
        // user with no points on the prize.
        int rank = 1;
        for (int points : prize.applied.values()) {
            rank += points > mine ? 1 : 0;
        }
        // Whole seconds to the deadline, never below 0.
        int seconds = (int) Math.max(0, (prize.deadline - now) / 1000);
        // This reads the same "lottery|uuid|id" key form() makes for kind "lottery"; a missing
        // form counts as not confirmed.
        JsonObject form = user == null ? null : forms.get("lottery|" + user.uuid + "|" + prize.id);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(prize.id));
        row.addProperty("prize_id", prize.id);
        row.addProperty("lottery_id", "L" + prize.id);
        row.addProperty("code", prize.code);
        row.addProperty("name", prize.name);
        row.addProperty("title", prize.name);
        // When several flags are set, flash wins over one_unit, and one_unit over featured.
        row.addProperty("label", prize.flash == 1 ? "flash" : prize.oneUnit == 1 ? "one_unit" : prize.featured == 1 ? "featured" : "");
        row.addProperty("description", url(prize.image)); // the apply dialog shows it as the prize's picture
        row.addProperty("image_url", url(prize.image));
        row.addProperty("url", url(prize.url));
        row.addProperty("detail_url", url(prize.url));
        row.addProperty("shipping_type", prize.mark);
        row.addProperty("share_text", won ? "I won " + prize.name + "!" : "");
        row.addProperty("deadline", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(new Date(prize.deadline)));
        row.addProperty("mark", prize.mark);
        row.addProperty("applied_point", mine);
        row.addProperty("point", prize.total());
        row.addProperty("featured", prize.featured);
        row.addProperty("one_unit", prize.oneUnit);
        row.addProperty("flash", prize.flash);
        row.addProperty("number_of_winners", prize.winners);
        row.addProperty("remaining_seconds", seconds);
        row.addProperty("countdown", prize.drawn() ? 0 : seconds);
        row.addProperty("status", won ? 1 : 0);
        row.addProperty("type", prize.drawn() ? 1 : 0);
        row.addProperty("count", mine);
        row.addProperty("total", prize.total());
        row.addProperty("rank", mine > 0 ? rank : 0);
        // For example, a winner with no form yet gets checked 1, as does one whose form still has
        // confirmed 0. Once registerEntry confirms the form, checked turns 0.
        row.addProperty("checked", won && (form == null || number(form, "confirmed", 0) == 0) ? 1 : 0);
        row.addProperty("drawn", prize.drawn() ? 1 : 0);
        row.addProperty("visible", won ? 1 : 0);
        return row;
    }

    /** A campaign prize; prize_id is its campaign puzzle, count the units left for anyone. */
    private JsonObject campaignJson(Campaign campaign, User user) {
        boolean entered = user != null && campaign.entrants.contains(user.uuid);
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(campaign.id));
        // prize_id is the campaign's first puzzle, which is what applyCampaign takes back as
        // prize_id.
        row.addProperty("prize_id", campaign.puzzleIds.get(0));
        row.addProperty("campaign_id", String.valueOf(campaign.id));
        row.addProperty("campaign_prize_id", String.valueOf(campaign.id));
        row.addProperty("campaign_name", campaign.name);
        row.addProperty("shipping_type", "O");
        row.addProperty("code", campaign.code);
        row.addProperty("name", campaign.title);
        row.addProperty("title", campaign.title);
        row.addProperty("subtitle", campaign.subtitle);
        row.addProperty("image_url", url(campaign.image));
        row.addProperty("url", url(campaign.url));
        // The campaign's deadline is its end time.
        row.addProperty("deadline", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(new Date(campaign.end)));
        row.addProperty("remaining_seconds", (int) Math.max(0, (campaign.end - now()) / 1000));
        row.addProperty("count", campaign.left());
        // An entered user sees 0 remaining, and everyone else sees the units left.
        row.addProperty("remaining_count", entered ? 0 : campaign.left());
        row.addProperty("status", entered ? 1 : 0);
        return row;
    }

    // ---- small helpers ----

    private String url(String path) {
        return "http://127.0.0.1:" + port.getAsInt() + "/" + path;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String datetime(long millis) {
        // Formats in the JVM's default zone. A new formatter per call keeps calls from sharing one
        // SimpleDateFormat.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static JsonObject object(JsonObject o, String key) {
        // A null parent, a missing key and a non-object value all throw BadRequest.
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            throw new BadRequest(key + " missing");
        }
        return o.getAsJsonObject(key);
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        // Never null: a missing key, or a value that is not an array, gives an empty list.
        List<JsonObject> list = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonObject()) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static String string(JsonObject o, String key) {
        return string(o, key, "");
    }

    private static String string(JsonObject o, String key, String fallback) {
        // A null parent, a missing key, or a value that is a JSON object, array or null gives the
        // fallback.
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : fallback;
    }

    private static int number(JsonObject o, String key, int fallback) {
        try {
            // A numeric string such as "12" parses, while "x" throws BadRequest. A null parent, a
            // missing key or a non-primitive value gives the fallback.
            return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsInt() : fallback;
        } catch (NumberFormatException e) {
            throw new BadRequest(key + " is not a number");
        }
    }

    private static int intOr(String s, int fallback) {
        try {
            // A null or non-numeric string gives the fallback, because Integer.parseInt throws
            // NumberFormatException for both.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long longPath(Request r, String name) {
        try {
            return Long.parseLong(r.path(name));
        } catch (NumberFormatException e) {
            throw new BadRequest(name + " is not a number");
        }
    }

    /** Dotted versions compared number by number; "1.2" < "1.10", missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // For example, "1.2" against "1.10" compares 2 with 10 and answers negative. "1.0" equals
        // "1", and a non-numeric part such as "1.a" counts as 0.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? intOr(x[i], 0) : 0, i < y.length ? intOr(y[i], 0) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** SHA-1 of the text's ISO-8859-1 bytes as 40 lowercase hex digits, as the app makes it. */
    static String sha1Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Characters outside ISO-8859-1 become '?' before hashing, so the app must encode the
            // same way to match.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 64-bit FNV-1a of the text's UTF-8 bytes as 16 hex digits, as the native stand-in makes it. */
    static String fnv1aHex(String text) {
        // These are the standard 64-bit FNV offset basis and prime. The long multiply wraps modulo
        // 2^64, as the algorithm needs.
        long hash = 0xcbf29ce484222325L;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // The mask makes each byte unsigned; without it, a negative byte would flip the high
            // bits of the hash.
            hash ^= b & 0xff;
            hash *= 0x100000001b3L;
        }
        // %016x prints the long as unsigned hex, padded with zeros to 16 digits.
        return String.format("%016x", hash);
    }
}
