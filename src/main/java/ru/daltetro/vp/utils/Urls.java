/*
 * Fixed server endpoint addresses, each a script name appended to one base URL. The base is read
 * once when the class loads, so setting vp.server later does not change these constants.
 */
package ru.daltetro.vp.utils;

public class Urls {

    // One base for every address; the system property vp.server points the app at another server
    public final static String BASE = System.getProperty("vp.server", "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/");

    public final static String SAVE_VALUE_TO_SERVER = BASE + "save_value_to_server.php";
    public final static String UPDATE = BASE + "update.php";
    /**
     * TopPlayersTask reads the monthly leaderboard here with a GET.
     */
    public final static String TOP = BASE + "top_players.php";
    public final static String BEST = BASE + "best_players.php";
    public final static String AUTHORIZATION = BASE + "authorization.php";
    public final static String REGISTRATION = BASE + "registration.php";
    public final static String REG_IN_TOP_TABLE = BASE + "reg_in_top_table.php";
    public final static String VERIFICATION = BASE + "verification.php";
    public final static String UPDATE_RATING = BASE + "update_rating.php";
    public final static String GET_VALUE_JACKPOT = BASE + "get_value_jackpot.php";
    public final static String GET_JACKPOT = BASE + "get_jackpot.php";
}
