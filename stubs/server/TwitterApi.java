/*
 * Stand-in for the Twitter API host (an outside server that can't be reached here), served by the
 * game-server stand-in under /twitter. twitter4j reaches it through the URLs set in
 * src/main/resources/twitter4j.properties: the OAuth 1.0a PIN flow (request token, the
 * authorisation page that shows the PIN, access token) and statuses/update, which takes only an
 * access token it issued. It keeps the tokens it issued and the tweets it was sent, in memory.
 */
package server;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TwitterApi {
    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");
    private final Random random = new Random();
    /** Request token -> its PIN, until it is exchanged. */
    private final Map<String, String> pins = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    final List<String> tweets = new ArrayList<>();

    /** POST oauth/request_token. */
    GameServer.Reply requestToken(GameServer.Request r) {
        String token = "rt" + Long.toHexString(random.nextLong() & 0xffffffffL);
        pins.put(token, String.format("%07d", random.nextInt(10_000_000)));
        return GameServer.Reply.text("oauth_token=" + token + "&oauth_token_secret=s" + token + "&oauth_callback_confirmed=true");
    }

    /** GET oauth/authorize?oauth_token=...: the page where the user signs in and reads the PIN. */
    GameServer.Reply authorize(GameServer.Request r) {
        String pin = pins.get(r.query("oauth_token"));
        if (pin == null) {
            return GameServer.Reply.status(401, "unknown request token");
        }
        return new GameServer.Reply(200, "text/html; charset=utf-8",
                ("<html><body><p>PIN: <code id=\"pin\">" + pin + "</code></p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** POST oauth/access_token with oauth_verifier (the PIN). */
    GameServer.Reply accessToken(GameServer.Request r) {
        String verifier = form(r.body).getOrDefault("oauth_verifier", "");
        for (Map.Entry<String, String> entry : pins.entrySet()) {
            if (entry.getValue().equals(verifier)) {
                pins.remove(entry.getKey());
                String token = "1-at" + Long.toHexString(random.nextLong() & 0xffffffffL);
                accessTokens.put(token, "player");
                return GameServer.Reply.text("oauth_token=" + token + "&oauth_token_secret=s" + token + "&user_id=1&screen_name=player");
            }
        }
        return GameServer.Reply.status(401, "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}");
    }

    /** POST 1.1/statuses/update.json with status. */
    GameServer.Reply updateStatus(GameServer.Request r) {
        Matcher token = OAUTH_TOKEN.matcher(r.authorization);
        if (!token.find() || !accessTokens.containsKey(URLDecoder.decode(token.group(1), StandardCharsets.UTF_8))) {
            return GameServer.Reply.status(401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
        }
        String text = form(r.body).getOrDefault("status", "");
        if (text.isEmpty()) {
            return GameServer.Reply.status(403, "{\"errors\":[{\"code\":170,\"message\":\"Missing required parameter: status.\"}]}");
        }
        tweets.add(text);
        JsonObject user = new JsonObject();
        user.addProperty("id", 1);
        user.addProperty("screen_name", "player");
        JsonObject status = new JsonObject();
        status.addProperty("id", tweets.size());
        status.addProperty("text", text);
        status.add("user", user);
        return GameServer.Reply.json(status);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
