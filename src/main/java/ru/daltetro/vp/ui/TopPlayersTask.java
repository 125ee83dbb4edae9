/*
 * Fetches the monthly leaderboard with a GET to Urls.TOP using the AsyncTask life cycle.
 * onPreExecute shows the progress bar and resets the shared fields. doInBackground runs the
 * request off the main thread and stores the status, message and raw response in those fields.
 * onPostExecute reads them back on the main thread to fill the title and list, or to show a toast.
 * The progress bar is hidden again whatever the outcome.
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
import ru.daltetro.vp.adapters.AdapterTop;
import ru.daltetro.vp.tables.Player;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

/**
 * Loads the top players list from the server and shows it in TopActivity.
 */
public final class TopPlayersTask extends AsyncTask<String, String, JSONObject> {

    /**
     * Stays -1 if the request or the status read throws. For example, a reply without "success"
     * leaves -1 and an empty message, which leads to the toast branch.
     */
    public int success;
    public String message;
    public JSONObject response;
    public final TopActivity activity;

    public TopPlayersTask(TopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        activity.linearLayoutProgressBar.setVisibility(View.VISIBLE);
        success = -1;
        message = "";
        response = null;
    }

    @Override
    public JSONObject doInBackground(String... strings) {
        try {
            JsonParser parser = new JsonParser(Urls.TOP);

            // If this throws, response keeps the null set in onPreExecute, and onPostExecute shows
            // the server-not-found toast.
            response = parser.request("GET");
            success = response.getInt("success");
            message = response.getString("message");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    public void onPostExecute(JSONObject jsonObject) {
        if (jsonObject != null) {
            if (success == 1) {
                ArrayList<Player> players = new ArrayList<>();

                try {
                    // A missing name_of_month throws before any player is read, so the list stays
                    // as it was.
                    activity.textViewName.setText(jsonObject.getString("name_of_month"));

                    // response is the same object that doInBackground returned as jsonObject.
                    JSONArray jsonArray = response.getJSONArray("players");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject player = jsonArray.getJSONObject(i);

                        Player newHero = new Player();
                        newHero.namePlayer = player.getString("name_player");
                        newHero.winCoins = player.getInt("win_coins");
                        newHero.prize = player.getInt("prize");
                        players.add(newHero);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty or fully failed list leaves the previous adapter and rows in place.
                if (players.size() > 0) {
                    activity.adapterTop = new AdapterTop(activity.getApplicationContext(), players);
                    activity.listView.setDivider(null);
                    activity.listView.setDividerHeight(0);
                    activity.listView.clearFocus();
                    activity.listView.setAdapter(activity.adapterTop);
                    activity.adapterTop.notifyDataSetChanged();
                }
            } else {
                DevUtils.createToast(message, activity.getApplicationContext());
            }
        } else {
            DevUtils.createToast(activity.getString(R.string.server_not_found), activity.getApplicationContext());
        }

        activity.linearLayoutProgressBar.setVisibility(View.GONE);
    }
}
