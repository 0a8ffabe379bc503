/*
 * Part of the stand-in for the game's server (see GameServer): the catalogue it starts with,
 * created in code at start. Genres, puzzles, two campaign puzzles, a promotion, prizes (one of them a
 * short flash lottery), a campaign prize, coupon gifts, coupon codes, reward rules and a change
 * log. Entries carry their own mutable state (applications, entries, exchanges); Backend holds
 * the users and accounts.
 */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

final class Catalog {
    static final long HOUR = 3_600_000L;
    static final long DAY = 24 * HOUR;

    static final class Genre {
        final int id;
        final String name;
        final int order;

        Genre(int id, String name, int order) {
            this.id = id;
            this.name = name;
            this.order = order;
        }
    }

    /** A puzzle of the catalogue; campaignPrizeId > 0 makes it a campaign puzzle. */
    static final class Puzzle {
        final int id;
        final Genre genre;
        final String type;
        final int level;
        final int point;
        final int rows;
        final int cols;
        final int blockRows;
        final int blockCols;
        final int rotation;
        final int visiblePicture;
        final int difficult;
        final String title;
        final String comment;
        final String image;
        final String piece;
        final long updated;
        int campaignPrizeId;
        String campaignName = "";

        Puzzle(int id, Genre genre, String type, int level, int point, int rows, int cols, int blockRows, int blockCols,
               int rotation, int difficult, String title, String comment, String image, long updated) {
            this.id = id;
            this.genre = genre;
            this.type = type;
            this.level = level;
            this.point = point;
            this.rows = rows;
            this.cols = cols;
            this.blockRows = blockRows;
            this.blockCols = blockCols;
            this.rotation = rotation;
            this.visiblePicture = 1;
            this.difficult = difficult;
            this.title = title;
            this.comment = comment;
            this.image = image;
            this.piece = pieceShapes(rows, cols, id);
            this.updated = updated;
        }
    }

    static final class Promotion {
        final int id;
        final int puzzleId;
        final int additionalPoint;
        final int fixed;
        final String label;
        final String labelColor;
        final String comment;
        final long start;
        final long end;

        Promotion(int id, int puzzleId, int additionalPoint, int fixed, String label, String labelColor, String comment,
                  long start, long end) {
            this.id = id;
            this.puzzleId = puzzleId;
            this.additionalPoint = additionalPoint;
            this.fixed = fixed;
            this.label = label;
            this.labelColor = labelColor;
            this.comment = comment;
            this.start = start;
            this.end = end;
        }
    }

    /** A point-lottery prize: users put points on it, and it is drawn once its deadline passes. */
    static final class Prize {
        final int id;
        final String code;
        final String name;
        final String description;
        final String image;
        final String url;
        /** Also the prize's shipping type as the app reads it: "O" sent to a postal address, "E" by e-mail. */
        final String mark;
        final int featured;
        final int oneUnit;
        final int flash;
        final int winners;
        final long deadline;
        final Map<String, Integer> applied = new LinkedHashMap<>();
        final Set<String> won = new HashSet<>();
        long drawnAt;

        Prize(int id, String code, String name, String description, String mark, int featured, int oneUnit, int flash,
              int winners, long deadline) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.description = description;
            this.image = "pieces/prize_" + code + ".png";
            this.url = "detail/prize/" + id;
            this.mark = mark;
            this.featured = featured;
            this.oneUnit = oneUnit;
            this.flash = flash;
            this.winners = winners;
            this.deadline = deadline;
        }

        boolean drawn() {
            return drawnAt > 0;
        }

        int total() {
            int total = 0;
            for (int points : applied.values()) {
                total += points;
            }
            return total;
        }
    }

    /** A campaign prize: given first come, first served to users who cleared its puzzles. */
    static final class Campaign {
        final int id;
        final String code;
        final String name;
        final String title;
        final String subtitle;
        final String image;
        final String url;
        final int units;
        final long start;
        final long end;
        final List<Integer> puzzleIds = new ArrayList<>();
        final Set<String> entrants = new HashSet<>();

        Campaign(int id, String code, String name, String title, String subtitle, int units, long start, long end) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.title = title;
            this.subtitle = subtitle;
            this.image = "pieces/campaign_" + code + ".png";
            this.url = "detail/campaign/" + id;
            this.units = units;
            this.start = start;
            this.end = end;
        }

        int left() {
            return Math.max(0, units - entrants.size());
        }
    }

    static final class Gift {
        final String id;
        final String title;
        final int ticket;
        final String shippingType;
        final String image;
        final String url;
        int exchanges;

        Gift(String id, String title, int ticket, String shippingType) {
            this.id = id;
            this.title = title;
            this.ticket = ticket;
            this.shippingType = shippingType;
            this.image = "pieces/gift_" + id + ".png";
            this.url = "detail/gift/" + id;
        }
    }

    /** A coupon worth tickets: a code anyone may add once, or one issued to a lottery loser. */
    static final class Coupon {
        final String id;
        final String prizeId;
        final String owner;
        final String title;
        final int ticket;
        final long expires;
        final Set<String> addedBy = new HashSet<>();

        Coupon(String id, String prizeId, String owner, String title, int ticket, long expires) {
            this.id = id;
            this.prizeId = prizeId;
            this.owner = owner;
            this.title = title;
            this.ticket = ticket;
            this.expires = expires;
        }
    }

    static final class RewardRule {
        final String type;
        final int point;
        final int hint;
        final int dailyLimit;

        RewardRule(String type, int point, int hint, int dailyLimit) {
            this.type = type;
            this.point = point;
            this.hint = hint;
            this.dailyLimit = dailyLimit;
        }
    }

    static final class ChangeLog {
        final String version;
        final String versionTo;
        final String information;
        final String content;

        ChangeLog(String version, String versionTo, String information, String content) {
            this.version = version;
            this.versionTo = versionTo;
            this.information = information;
            this.content = content;
        }
    }

    final long seededAt;
    final Map<Integer, Genre> genres = new TreeMap<>();
    final Map<Integer, Puzzle> puzzles = new TreeMap<>();
    final Map<Integer, Puzzle> campaignPuzzles = new TreeMap<>();
    final List<Promotion> promotions = new ArrayList<>();
    final Map<Integer, Prize> prizes = new LinkedHashMap<>();
    final Map<Integer, Campaign> campaigns = new LinkedHashMap<>();
    final Map<String, Gift> gifts = new LinkedHashMap<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, RewardRule> rewardRules = new LinkedHashMap<>();
    final List<ChangeLog> changeLogs = new ArrayList<>();

    Catalog(long now) {
        seededAt = now;
        // Catalogue timestamps are whole seconds; the app sends the last one back as "timestamp".
        long updated = now / 1000;

        Genre animals = genre(1, "Animals", 1);
        Genre scenery = genre(2, "Scenery", 2);
        Genre food = genre(3, "Food", 3);
        // The first puzzle is the playable tutorial's (PlayableTutorialJigsawPuzzleActivity opens puzzle 1, block 0, and
        // its puzzle section ends when the whole puzzle is cleared): one block.
        puzzle(new Puzzle(1, animals, "normal", 1, 10, 4, 4, 1, 1, 0, 0, "Cat on the porch", "A sleepy afternoon.", "p0001", updated));
        puzzle(new Puzzle(2, scenery, "normal", 2, 20, 6, 6, 2, 3, 0, 0, "Harbour at dawn", "Boats waiting for the tide.", "p0002", updated));
        puzzle(new Puzzle(3, food, "normal", 2, 20, 6, 4, 1, 2, 1, 0, "Fruit basket", "Rotation on: turn the pieces.", "p0003", updated));
        puzzle(new Puzzle(4, scenery, "normal", 3, 40, 8, 8, 2, 4, 1, 1, "Mountain lake", "A hard one.", "p0004", updated));
        puzzle(new Puzzle(5, animals, "normal", 1, 10, 4, 6, 2, 3, 0, 0, "Two puppies", "Playing in the grass.", "p0005", updated));

        long campaignStart = now - DAY;
        long campaignEnd = now + 30 * DAY;
        // Named as the one campaign whose quiz the app holds texts for (its campaign prize dialogs).
        Campaign campaign = new Campaign(1, "C001", "sumisumi", "Spring flower set", "Clear the spring puzzle", 3,
                campaignStart, campaignEnd);
        campaigns.put(campaign.id, campaign);
        Puzzle flowers = new Puzzle(101, null, "normal", 1, 0, 4, 4, 1, 2, 0, 0, "Spring flowers", "Clear it to apply.", "c0101", updated);
        Puzzle leaves = new Puzzle(102, null, "normal", 2, 0, 4, 6, 1, 2, 0, 0, "Autumn leaves", "A second campaign puzzle.", "c0102", updated);
        for (Puzzle puzzle : new Puzzle[] {flowers, leaves}) {
            puzzle.campaignPrizeId = campaign.id;
            puzzle.campaignName = campaign.name;
            campaignPuzzles.put(puzzle.id, puzzle);
            campaign.puzzleIds.add(puzzle.id);
        }

        promotions.add(new Promotion(1, 2, 10, 1, "PICK UP", "#FF6F00", "Extra points this month.", now - DAY, now + 30 * DAY));

        long flashSeconds = Long.getLong("game.server.flash.seconds", 600);
        prize(new Prize(1, "P001", "Picnic basket", "A basket for four.", "O", 1, 0, 0, 2, now + 7 * DAY));
        prize(new Prize(2, "P002", "Puzzle frame", "One frame, one winner.", "O", 0, 1, 0, 1, now + 3 * DAY));
        prize(new Prize(3, "P003", "Flash: tea set", "Open for a short while only.", "O", 0, 0, 1, 1, now + flashSeconds * 1000));
        prize(new Prize(4, "P004", "Flash: e-gift card", "Sent by e-mail.", "E", 0, 0, 1, 1, now + flashSeconds * 1000));

        gift(new Gift("G001", "Sticker sheet", 3, "O"));
        gift(new Gift("G002", "Tote bag", 10, "O"));
        gift(new Gift("G003", "Gift card", 25, "E"));

        coupon(new Coupon("WELCOME5", "", null, "Welcome tickets", 5, now + 30 * DAY));
        coupon(new Coupon("SPRING3", "", null, "Spring tickets", 3, now - DAY));

        rewardRules.put("clear_bonus", new RewardRule("clear_bonus", 10, 0, 5));
        rewardRules.put("daily_bonus", new RewardRule("daily_bonus", 20, 1, 1));

        changeLogs.add(new ChangeLog("1.0", "1.9", "New puzzles every week.", "Campaign puzzles, coupon gifts and a flash lottery."));
        changeLogs.add(new ChangeLog("2.0", "2.9", "Filter the list by genre.", "Genre filter, help pages by topic."));
    }

    private Genre genre(int id, String name, int order) {
        Genre genre = new Genre(id, name, order);
        genres.put(id, genre);
        return genre;
    }

    private void puzzle(Puzzle puzzle) {
        puzzles.put(puzzle.id, puzzle);
    }

    private void prize(Prize prize) {
        prizes.put(prize.id, prize);
    }

    private void gift(Gift gift) {
        gifts.put(gift.id, gift);
    }

    void coupon(Coupon coupon) {
        coupons.put(coupon.id, coupon);
    }

    /**
     * The "piece" JSON the game cuts pieces with: "p" holds one corner type per grid point,
     * (cols + 1) per line; "r" and "b" hold two side-type characters for each piece's right and
     * bottom side, in row-major order. Sides on the outer border are straight ("00"); inner sides
     * get types 1 to 4 from a random source seeded with the puzzle id.
     */
    static String pieceShapes(int rows, int cols, int seed) {
        Random random = new Random(seed);
        StringBuilder points = new StringBuilder();
        for (int i = 0; i < (rows + 1) * (cols + 1); i++) {
            points.append('0');
        }
        StringBuilder right = new StringBuilder();
        StringBuilder bottom = new StringBuilder();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                right.append(c == cols - 1 ? "00" : sideType(random));
                bottom.append(r == rows - 1 ? "00" : sideType(random));
            }
        }
        return "{\"p\":\"" + points + "\",\"r\":\"" + right + "\",\"b\":\"" + bottom + "\"}";
    }

    private static String sideType(Random random) {
        return "" + (char) ('1' + random.nextInt(4)) + (char) ('1' + random.nextInt(4));
    }
}
