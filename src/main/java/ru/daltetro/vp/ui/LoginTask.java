/*
 * Signs a player in. doInBackground posts the lowercased email and the password to the
 * AUTHORIZATION endpoint. On success 1 it copies the returned profile into activity.player and
 * stores the credentials and game values through DevUtils. onPostExecute then either shows and
 * refills the profile scroll view, or shows the registration layout with the server message or a
 * not-found toast. The success, message and response fields carry the outcome from the background
 * step to the UI step, and onPreExecute resets them to -1, empty and null.
 */
package ru.daltetro.vp.ui;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

public final class LoginTask extends AsyncTask<String, String, JSONObject> {
    public final ProfileActivity activity;
    public int success;
    public String message;
    public JSONObject response;

    public LoginTask(ProfileActivity activity) {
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
            JsonParser jsonParser = new JsonParser(Urls.AUTHORIZATION);
            // The email is lowercased, so the same address typed in different letter case is sent
            // as identical text.
            jsonParser.addParams("email_player", arg[0].toLowerCase());
            jsonParser.addParams("password_player", arg[1]);
            response = jsonParser.request("POST");
            success = response.getInt("success");
            message = response.getString("message");
            if (success == 1) {
                // Player fields are written here on the background thread, before onPostExecute
                // reads them through fillValueViews.
                activity.player.namePlayer = response.getString("name_player");
                activity.player.emailPlayer = response.getString("email_player");
                activity.player.passwordPlayer = response.getString("password_player");
                activity.player.ratingPlayer = response.getInt("value_rating");
                activity.player.creditPlayer = response.getInt("credit_player");
                activity.player.coinsInPlayer = response.getInt("coins_in");
                JSONArray jsonArray = response.getJSONArray("games");
                // Games are copied by index into the existing gamesPlayer array. A server list
                // longer than the array throws ArrayIndexOutOfBoundsException, which the catch
                // below does not handle. A shorter list leaves the remaining entries unchanged.
                for (int i = 0; i < jsonArray.length(); i++) {
                    activity.player.gamesPlayer[i] = jsonArray.getInt(i);
                }
                // Saving happens only after every field above has parsed. A JSONException part-way
                // through leaves player partly updated and saves nothing.
                DevUtils.savePlayerValues(activity.getApplicationContext(), activity.player.emailPlayer,
                        activity.player.passwordPlayer);
                DevUtils.saveGameValues(activity.getApplicationContext(), activity.player.creditPlayer,
                        activity.player.coinsInPlayer, activity.player.gamesPlayer);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public final void onPostExecute(final JSONObject result) {
        // A null result means the request itself failed. A non-null result with success other than
        // 1 covers both refusals by the server and replies that failed to parse.
        if (result != null) {
            if (success == 1) {
                activity.linearLayoutRegistration.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.fillValueViews();
            } else {
                activity.scrollView.setVisibility(View.GONE);
                activity.linearLayoutRegistration.setVisibility(View.VISIBLE);
                DevUtils.createToast(message, activity.getApplicationContext());
            }
        } else {
            activity.scrollView.setVisibility(View.GONE);
            activity.linearLayoutRegistration.setVisibility(View.VISIBLE);
            DevUtils.createToast(activity.getString(R.string.server_not_found), activity.getApplicationContext());
        }
        // Reached on every path, so the progress bar shown in onPreExecute is always hidden again.
        activity.linearLayoutProgressBar.setVisibility(View.GONE);
    }
}
