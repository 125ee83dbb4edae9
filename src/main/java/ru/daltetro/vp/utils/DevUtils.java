/*
 * Static helpers shared across screens: text cleanup and validation, a custom centered toast,
 * device and network queries, and access to the private MY_PREFS store. That store holds the
 * player's email and password, plus a saved game serialized as JSON alongside its String.hashCode
 * under a second key. saveGameValues writes both keys. getCredit, getCoinsIn and getGames read a
 * value back only when the stored hash matches the stored text, otherwise falling back to zero.
 * clearData wipes the whole store, including the saved game.
 */
package ru.daltetro.vp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.daltetro.vp.R;

public class DevUtils {

    /**
     * The whole input must match the platform email pattern, not just a part of it.
     */
    public static boolean isEmailValid(CharSequence email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String replaceSymbols(String text) {
        // Removes every ^ ' ` ~ ! * > < = + / | ( ) wherever it occurs, so a(b)+c becomes abc.
        // Double quotes are kept, unlike in reInputText.
        return text.replaceAll("\\^|\\'|\\`|\\~|\\!|\\*|\\>|\\<|\\=|\\+|\\/|\\||\\(|\\)", "");
    }

    /**
     * One pass per character removes ' ` ~ ! > < = / | and double quotes. Unlike replaceSymbols it
     * keeps ^ * + ( ). The pipe is escaped because replaceAll treats its pattern as a regex.
     */
    public static String reInputText(String text) {
        text = text.replaceAll("'", "");
        text = text.replaceAll("`", "");
        text = text.replaceAll("~", "");
        text = text.replaceAll("!", "");
        text = text.replaceAll(">", "");
        text = text.replaceAll("<", "");
        text = text.replaceAll("=", "");
        text = text.replaceAll("/", "");
        text = text.replaceAll("\\|", "");
        text = text.replaceAll("\"", "");

        return text;
    }

    public static String getLanguage(Context ctx) {
        // Returns the language code of the configuration's primary locale, such as "en".
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    public static void createToast(String message, Context ctx) {
        LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated from the shared dialog_toast layout with no parent, then handed to the Toast as
        // its whole view.
        View view = inflater.inflate(R.layout.dialog_toast, null);

        TextView textView = view.findViewById(R.id.textViewMessage);
        textView.setText(message);

        Toast toast = new Toast(ctx.getApplicationContext());
        // Centered on screen and moved 8 pixels down, shown for the short duration.
        toast.setGravity(Gravity.CENTER, 0, 8);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Same result as createToast(String, Context), with the arguments in the other order.
     */
    public static void createToast(Context ctx, String message) {
        LayoutInflater inflater = (LayoutInflater) ctx.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_toast, null);

        TextView textView = view.findViewById(R.id.textViewMessage);
        textView.setText(message);

        Toast toast = new Toast(ctx.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 8);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static String getAndroidId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void clearData(Context ctx) {
        // commit writes synchronously, so credentials and the saved game are gone from disk when
        // this returns.
        ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Stored under the keys that getEmail and getPassword read, committed synchronously.
     */
    public static void savePlayerValues(Context ctx, String email, String password) {
        SharedPreferences preferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("emailPlayer", email);
        editor.putString("passwordPlayer", password);

        editor.commit();
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for any active network entry; its connected state is not checked.
        return activeNetworkInfo != null;
    }

    public static String getEmail(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved or after clearData.
        return preferences.getString("emailPlayer", "");
    }

    public static String getPassword(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        return preferences.getString("passwordPlayer", "");
    }

    public static int getCredit(Context ctx) {
        int credit = 0;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String savedGameValues = sharedPreferences.getString("savedGameValues", "");
        // Hash written by saveGameValues next to the JSON text; 0 when absent.
        int hash = sharedPreferences.getInt("checkSavedGameValues", 0);

        // If the text was changed without its hash, or the JSON fails to parse, credit stays 0.
        if (savedGameValues.hashCode() == hash) {
            try {
                JSONObject jsonObjectGame = new JSONObject(savedGameValues);
                credit = jsonObjectGame.getInt("credit");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return credit;
    }

    public static int getCoinsIn(Context ctx) {
        int coinsIn = 0;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String savedGameValues = sharedPreferences.getString("savedGameValues", "");
        int hash = sharedPreferences.getInt("checkSavedGameValues", 0);

        // Same integrity check as getCredit; any mismatch or parse failure yields 0.
        if (savedGameValues.hashCode() == hash) {
            try {
                JSONObject jsonObjectGame = new JSONObject(savedGameValues);
                coinsIn = jsonObjectGame.getInt("coinsIn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return coinsIn;
    }

    public static int[] getGames(Context ctx) {
        // Ten slots. A shorter stored array leaves the rest at zero, so three stored values fill
        // only game[0] to game[2].
        int[] game = new int[10];

        //Очищаем игры
        for (int i = 0; i < game.length; i++) {
            game[i] = 0;
        }

        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String savedGameValues = sharedPreferences.getString("savedGameValues", "");
        int hash = sharedPreferences.getInt("checkSavedGameValues", 0);

        // Without a matching hash all ten slots stay zero.
        if (savedGameValues.hashCode() == hash) {
            try {
                JSONObject jsonObjectGame = new JSONObject(savedGameValues);
                JSONArray jsonArray = jsonObjectGame.getJSONArray("games");

                for (int i = 0; i < jsonArray.length(); i++) {
                    game[i] = jsonArray.getInt(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return game;
    }

    /**
     * Replaces the saved game with a fresh state: bet 1, zero win, step and double-up count, five
     * blank cards in cardsHand, and the given credit, coinsIn and games. Any hand in progress is
     * dropped.
     */
    public static void saveGameValues(Context ctx, int credit, int coinIn, int[] games) {
        JSONObject jsonObjectGame = new JSONObject();

        try {
            jsonObjectGame.put("bet", 1);
            jsonObjectGame.put("credit", credit);
            jsonObjectGame.put("coinsIn", coinIn);
            jsonObjectGame.put("win", 0);
            jsonObjectGame.put("step", 0);
            jsonObjectGame.put("numberDoubleUp", 0);

            JSONArray jsonArrayCards = new JSONArray();

            for (int i = 0; i < 5; i++) {
                JSONObject jsonObjectCard = new JSONObject();
                jsonObjectCard.put("value", 0);
                jsonObjectCard.put("held", false);
                jsonObjectCard.put("show", false);
                jsonObjectCard.put("player", false);
                jsonObjectCard.put("dealer", false);
                jsonArrayCards.put(jsonObjectCard);
            }

            JSONObject jsonObjectHand = new JSONObject();
            jsonObjectHand.put("cards", jsonArrayCards);
            jsonObjectHand.put("combination", 0);

            jsonObjectGame.put("cardsHand", jsonObjectHand);

            JSONArray jsonArrayGames = new JSONArray();

            // Games keep the caller's order and count; getGames reads them back into its ten
            // slots.
            for (int game : games) {
                jsonArrayGames.put(game);
            }

            jsonObjectGame.put("games", jsonArrayGames);
            jsonObjectGame.put("startValueWin", 0);
            jsonObjectGame.put("startValueCredit", 0);
            jsonObjectGame.put("tempValue", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = ctx.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String string = jsonObjectGame.toString();
        // The hash is taken from the exact text stored, so the readers accept this save until
        // either key is changed on its own.
        int hash = string.hashCode();

        editor.putString("savedGameValues", string);
        editor.putInt("checkSavedGameValues", hash);
        editor.commit();
    }

    /**
     * Joins the saved games with underscores. Because getGames always returns ten slots, a fresh
     * store gives 0_0_0_0_0_0_0_0_0_0.
     */
    public static String gamesToString(Context ctx) {
        String stringGames = "";
        int[] games = getGames(ctx);

        for (int i = 0; i < games.length; i++) {
            if (i == 0) {
                stringGames += String.valueOf(games[i]);
            } else {
                stringGames += "_" + String.valueOf(games[i]);
            }
        }
        return stringGames;
    }

    /**
     * Same join for a given array, e.g. {3, 7} gives 3_7; an empty array gives an empty result.
     */
    public static String gamesToString(int[] games) {
        String stringGames = "";
        for (int i = 0; i < games.length; i++) {
            if (i == 0) {
                stringGames += String.valueOf(games[i]);
            } else {
                stringGames += "_" + String.valueOf(games[i]);
            }
        }
        return stringGames;
    }
}
