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
            case 0:
                try {
                    JsonParser positionJsonParser = new JsonParser(Urls.UPDATE_RATING);
                    positionJsonParser.addParams("email_player", game.emailPlayer);
                    positionJsonParser.addParams("password_player", game.passwordPlayer);
                    positionJsonParser.addParams("rating_plus", String.valueOf(game.numberDoubleUp));
                    final JSONObject resultCheckRegistration = positionJsonParser.request("POST");
                    if (resultCheckRegistration.getInt("success") == 1) {
                        game.jackpot = resultCheckRegistration.getInt("value_jackpot");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            case 1:
                try {
                    JsonParser positionJsonParser = new JsonParser(Urls.GET_VALUE_JACKPOT);
                    final JSONObject resultCheckRegistration = positionJsonParser.request("GET");
                    if (resultCheckRegistration.getInt("success") == 1) {
                        game.jackpot = resultCheckRegistration.getInt("value_jackpot");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            case 2:
                try {
                    JsonParser positionJsonParser = new JsonParser(Urls.GET_JACKPOT);
                    positionJsonParser.addParams("email_player", game.emailPlayer);
                    positionJsonParser.addParams("password_player", game.passwordPlayer);
                    positionJsonParser.addParams("jackpot", String.valueOf(game.jackpot));

                    final JSONObject resultCheckRegistration = positionJsonParser.request("POST");
                    if (resultCheckRegistration.getInt("success") == 1) {
                        game.jackpot = resultCheckRegistration.getInt("value_jackpot");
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
                    JsonParser positionJsonParser = new JsonParser(Urls.REG_IN_TOP_TABLE);
                    positionJsonParser.addParams("email_player", game.emailPlayer);
                    positionJsonParser.addParams("password_player", game.passwordPlayer);
                    positionJsonParser.addParams("score", String.valueOf(game.credit - game.coinsIn));
                    positionJsonParser.request("POST");
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
            default:
                //SAVE_VALUE_TO_SERVER
                try {
                    JsonParser positionJsonParser = new JsonParser(Urls.SAVE_VALUE_TO_SERVER);
                    positionJsonParser.addParams("email_player", game.emailPlayer);
                    positionJsonParser.addParams("password_player", game.passwordPlayer);
                    positionJsonParser.addParams("credit", String.valueOf(game.credit));
                    positionJsonParser.addParams("coins_in", String.valueOf(game.coinsIn));
                    positionJsonParser.addParams("games", DevUtils.gamesToString(game.games));
                    positionJsonParser.request("POST");
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                } catch (JSONException jsone) {
                    jsone.printStackTrace();
                }
                return;
        }
    }
}
