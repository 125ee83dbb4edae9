/*
 * Performs one blocking HTTP request to the game server, chosen by the action code, and may write
 * the reply back into the shared Game object. Codes 0 to 2 overwrite game.jackpot with
 * value_jackpot when the JSON reply has success equal to 1. Code 3 and any other code only post
 * data and ignore the reply. Network and JSON errors are printed and swallowed, so the game keeps
 * its earlier values. The fields of game are read and written without locking.
 */
package ru.daltetro.vp.game;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

public final class ServerRequestTask implements Runnable {
    public final int action;
    public final Game game;

    public ServerRequestTask(Game game, int action) {
        this.action = action;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 posts game.numberDoubleUp as rating_plus along with the player's
            // credentials.
            case 0:
                try {
                    JsonParser jsonParser = new JsonParser(Urls.UPDATE_RATING);
                    jsonParser.addParams("email_player", game.emailPlayer);
                    jsonParser.addParams("password_player", game.passwordPlayer);
                    jsonParser.addParams("rating_plus", String.valueOf(game.numberDoubleUp));
                    final JSONObject response = jsonParser.request("POST");
                    // A reply missing success or value_jackpot throws JSONException, which is
                    // caught below and leaves jackpot unchanged.
                    if (response.getInt("success") == 1) {
                        game.jackpot = response.getInt("value_jackpot");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            // Action 1 sends no credentials, just a plain GET for the current jackpot value.
            case 1:
                try {
                    JsonParser jsonParser = new JsonParser(Urls.GET_VALUE_JACKPOT);
                    final JSONObject response = jsonParser.request("GET");
                    if (response.getInt("success") == 1) {
                        game.jackpot = response.getInt("value_jackpot");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            // Action 2 posts the jackpot value the game holds now and replaces it with the
            // server's reply.
            case 2:
                try {
                    JsonParser jsonParser = new JsonParser(Urls.GET_JACKPOT);
                    jsonParser.addParams("email_player", game.emailPlayer);
                    jsonParser.addParams("password_player", game.passwordPlayer);
                    jsonParser.addParams("jackpot", String.valueOf(game.jackpot));

                    final JSONObject response = jsonParser.request("POST");
                    if (response.getInt("success") == 1) {
                        game.jackpot = response.getInt("value_jackpot");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            case 3:
                //Top-table
                try {
                    JsonParser jsonParser = new JsonParser(Urls.REG_IN_TOP_TABLE);
                    jsonParser.addParams("email_player", game.emailPlayer);
                    jsonParser.addParams("password_player", game.passwordPlayer);
                    // The score is credit minus coinsIn: credit 150 with coinsIn 100 gives 50, and
                    // the score can be negative.
                    jsonParser.addParams("score", String.valueOf(game.credit - game.coinsIn));
                    jsonParser.request("POST");
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            // Any code other than 0 to 3 saves credit, coinsIn and the games list, which
            // DevUtils.gamesToString encodes.
            default:
                //SAVE_VALUE_TO_SERVER
                try {
                    JsonParser jsonParser = new JsonParser(Urls.SAVE_VALUE_TO_SERVER);
                    jsonParser.addParams("email_player", game.emailPlayer);
                    jsonParser.addParams("password_player", game.passwordPlayer);
                    jsonParser.addParams("credit", String.valueOf(game.credit));
                    jsonParser.addParams("coins_in", String.valueOf(game.coinsIn));
                    jsonParser.addParams("games", DevUtils.gamesToString(game.games));
                    jsonParser.request("POST");
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
        }
    }
}
