/*
 * Checks the credentials already held in activity.player against the VERIFICATION endpoint and, on
 * success 1, refreshes the player's name and rating before showing the profile. Any arguments
 * passed to execute are not read. As in the other profile tasks, success, message and response
 * carry the outcome from the background step to onPostExecute after onPreExecute resets them.
 */
package ru.daltetro.vp.ui;

import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

public final class VerificationTask extends AsyncTask<String, String, JSONObject> {
    public final ProfileActivity activity;
    public int success;
    public String message;
    public JSONObject response;

    public VerificationTask(ProfileActivity activity) {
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
            JsonParser jsonParser = new JsonParser(Urls.VERIFICATION);
            jsonParser.addParams("email_player", activity.player.emailPlayer);
            jsonParser.addParams("password_player", activity.player.passwordPlayer);
            response = jsonParser.request("POST");
            success = response.getInt("success");
            message = response.getString("message");
            if (success == 1) {
                // Only name and rating are refreshed. Credit, coins and games in player keep their
                // current values.
                activity.player.namePlayer = response.getString("name_player");
                activity.player.ratingPlayer = response.getInt("value_rating");
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public final void onPostExecute(final JSONObject result) {
        if (result != null) {
            if (success == 1) {
                // On success only the scroll view is made visible; the visibility of the
                // registration layout is left unchanged here.
                activity.scrollView.setVisibility(View.VISIBLE);
                activity.fillValueViews();
            } else {
                // A refusal shows the registration layout together with the server's message.
                activity.linearLayoutRegistration.setVisibility(View.VISIBLE);
                DevUtils.createToast(message, activity.getApplicationContext());
            }
        } else {
            // With no response, both the profile and the registration layout are hidden, unlike
            // LoginTask, which shows the registration layout in this case.
            activity.scrollView.setVisibility(View.GONE);
            activity.linearLayoutRegistration.setVisibility(View.GONE);
            DevUtils.createToast(activity.getString(R.string.server_not_found), activity.getApplicationContext());
        }
        activity.linearLayoutProgressBar.setVisibility(View.GONE);
    }
}
