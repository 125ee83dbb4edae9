/*
 * Stand-in for the game's HTTP server (the real one can't be had): it serves the eleven endpoints
 * of ru.daltetro.vp.utils.Urls on a loopback port, keeps its players in memory and answers each
 * request with one line of JSON.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GameServer {
    static final class Player {
        String name, password;
        int credit, coinsIn, rating, score, prize;
        int[] games = new int[10];
    }

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final int jackpotStart;
    private int jackpot;
    private final HttpServer http;
    /** The address of every request served, its query included. */
    public final List<String> addresses = Collections.synchronizedList(new ArrayList<>());

    /** Starts serving on the given loopback port; the jackpot starts again from jackpotStart once paid. */
    public GameServer(int port, int jackpotStart) throws IOException {
        this.jackpotStart = jackpotStart;
        this.jackpot = jackpotStart;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        addresses.add(exchange.getRequestURI().toString());
        String endpoint = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        JSONObject answer;
        try {
            synchronized (this) {
                answer = answer(endpoint, params(query));
            }
        } catch (JSONException | RuntimeException e) {
            answer = refuse("bad request: " + e.getMessage());
        }
        byte[] body = (answer.toString() + "\n").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private JSONObject answer(String endpoint, Map<String, String> p) throws JSONException {
        if ("get_value_jackpot".equals(endpoint)) return ok().put("value_jackpot", jackpot);
        if ("top_players".equals(endpoint)) return table(true)
                .put("name_of_month", LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
        if ("best_players".equals(endpoint)) return table(false);
        String email = p.get("email_player");
        if ("registration".equals(endpoint)) {
            if (players.containsKey(email)) return refuse("This e-mail is already registered");
            Player player = new Player();
            player.name = p.get("name_player");
            player.password = p.get("password_player");
            player.credit = Integer.parseInt(p.get("credit"));
            player.coinsIn = Integer.parseInt(p.get("coins_in"));
            player.games = games(p.get("games"));
            players.put(email, player);
            return account(email, player);
        }
        Player player = players.get(email);
        if (player == null || !player.password.equals(p.get("password_player"))) {
            return refuse("Wrong e-mail or password");
        }
        switch (endpoint) {
            case "authorization":
                JSONArray games = new JSONArray();
                for (int count : player.games) games.put(count);
                return account(email, player).put("value_rating", player.rating).put("credit_player", player.credit)
                        .put("coins_in", player.coinsIn).put("games", games);
            case "verification":
                return ok().put("name_player", player.name).put("value_rating", player.rating);
            case "update":
                player.name = p.get("new_name_player");
                player.password = p.get("new_password_player");
                return account(email, player);
            case "save_value_to_server":
                player.credit = Integer.parseInt(p.get("credit"));
                player.coinsIn = Integer.parseInt(p.get("coins_in"));
                player.games = games(p.get("games"));
                return ok();
            case "update_rating":
                player.rating += Integer.parseInt(p.get("rating_plus"));
                return ok().put("value_jackpot", jackpot);
            case "reg_in_top_table":
                player.score = Integer.parseInt(p.get("score"));
                return ok();
            case "get_jackpot":
                player.prize += jackpot;
                jackpot = jackpotStart;
                return ok().put("value_jackpot", jackpot);
            default:
                return refuse("Unknown request " + endpoint);
        }
    }

    /** The top of the month by score, else the best players by rating; best first. */
    private JSONObject table(boolean top) throws JSONException {
        List<Player> order = new ArrayList<>(players.values());
        order.sort((a, b) -> top ? b.score - a.score : b.rating - a.rating);
        JSONArray rows = new JSONArray();
        for (Player player : order) {
            JSONObject row = new JSONObject().put("name_player", player.name);
            if (top) row.put("win_coins", player.score).put("prize", player.prize);
            else row.put("rating_player", player.rating);
            rows.put(row);
        }
        return ok().put("players", rows);
    }

    private static int[] games(String text) {
        int[] games = new int[10];
        String[] counts = text.split("_");
        for (int i = 0; i < games.length && i < counts.length; i++) games[i] = Integer.parseInt(counts[i]);
        return games;
    }

    private static JSONObject account(String email, Player player) throws JSONException {
        return ok().put("name_player", player.name).put("email_player", email).put("password_player", player.password);
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("success", 1).put("message", "");
    }

    private static JSONObject refuse(String message) {
        try {
            return new JSONObject().put("success", 0).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
