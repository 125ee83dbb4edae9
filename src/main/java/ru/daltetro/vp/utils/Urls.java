package ru.daltetro.vp.utils;

public class Urls {

    public final static String SAVE_VALUE_TO_SERVER = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/save_value_to_server.php";
    public final static String UPDATE = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/update.php";
    public final static String TOP = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/top_players.php";
    public final static String BEST = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/best_players.php";
    public final static String AUTHORIZATION = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/authorization.php";
    public final static String REGISTRATION = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/registration.php";
    public final static String REG_IN_TOP_TABLE = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/reg_in_top_table.php";
    public final static String VERIFICATION = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/verification.php";
    public final static String UPDATE_RATING = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/update_rating.php";
    public final static String GET_VALUE_JACKPOT = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/get_value_jackpot.php";
    public final static String GET_JACKPOT = "https://vp-server.example/miniapps/videopokerclassic/ver_6_0/get_jackpot.php";
}
