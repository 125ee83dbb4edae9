/*
 * Fetches the leaderboard from the BEST endpoint on a background thread and fills the best-players
 * list view. onPreExecute shows the progress bar and resets the fields that doInBackground then
 * writes. onPostExecute reads success, message and the players array to decide between filling the
 * list, toasting the server's message or toasting a not-found text. The progress bar is hidden in
 * every case.
 */
package ru.daltetro.vp.ui;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.R;
import ru.daltetro.vp.adapters.AdapterBest;
import ru.daltetro.vp.tables.Player;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

public final class LoadBestPlayersTask extends AsyncTask<String, String, JSONObject> {
    public final BestActivity activity;
    /**
     * 1 means the server accepted the request; -1 is the reset value and means no success field
     * has been parsed yet.
     */
    public int success;
    public String message;
    public JSONObject response;

    public LoadBestPlayersTask(BestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.linearLayoutProgressBar.setVisibility(View.VISIBLE);
        success = -1;
        message = "";
        response = null;
    }

    @Override
    public final JSONObject doInBackground(String... arg) {
        try {
            JsonParser jsonParser = new JsonParser(Urls.BEST);
            // If request throws an IOException, response stays null and onPostExecute reports that
            // the server was not found.
            response = jsonParser.request("GET");
            // If parsing fails after response is set, the result is non-null while success stays
            // -1. onPostExecute then toasts message, which may still be the empty reset value.
            success = response.getInt("success");
            message = response.getString("message");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public final void onPostExecute(final JSONObject result) {
        if (result != null) {
            if (success == 1) {
                // Players are read in server order. A malformed entry stops the loop, but the
                // entries already added are kept and shown.
                ArrayList<Player> bestPlayers = new ArrayList<>();
                try {
                    JSONArray players = response.getJSONArray("players");
                    for (int i = 0; i < players.length(); i++) {
                        JSONObject player = players.getJSONObject(i);
                        Player temp = new Player();
                        temp.namePlayer = player.getString("name_player");
                        temp.ratingPlayer = player.getInt("rating_player");
                        bestPlayers.add(temp);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty list leaves the current adapter and list untouched.
                if (bestPlayers.size() > 0) {
                    activity.adapterBest = new AdapterBest(activity.getApplicationContext(), bestPlayers);
                    activity.listView.setDivider(null);
                    activity.listView.setDividerHeight(0);
                    activity.listView.clearFocus();
                    activity.listView.setAdapter(activity.adapterBest);
                    activity.adapterBest.notifyDataSetChanged();
                }
            } else {
                DevUtils.createToast(message, activity.getApplicationContext());
            }
        } else {
            DevUtils.createToast(activity.getString(R.string.server_not_found), activity.getApplicationContext());
        }
        // Reached on every path, so the progress bar shown in onPreExecute is always hidden again.
        activity.linearLayoutProgressBar.setVisibility(View.GONE);
    }
}
