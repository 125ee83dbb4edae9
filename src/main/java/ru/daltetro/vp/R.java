package ru.daltetro.vp;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static int animation_dialog_enter = 2130771980;
        public static int animation_dialog_exit = 2130771981;
        public static int animation_logo = 2130771982;
    }
    public static final class color {
        private color() {}
        public static int black = 2131099718;
        public static int blue_color_1 = 2131099719;
        public static int blue_color_3 = 2131099720;
        public static int colorBackgroundSplash = 2131099739;
        public static int green = 2131099823;
        public static int master = 2131100287;
        public static int no_input_field = 2131100596;
        public static int panel_button = 2131100600;
        public static int pay_table_background = 2131100601;
        public static int purple_200 = 2131100610;
        public static int purple_500 = 2131100611;
        public static int purple_700 = 2131100612;
        public static int red = 2131100613;
        public static int screen = 2131100616;
        public static int second_blue = 2131100617;
        public static int teal_200 = 2131100629;
        public static int teal_700 = 2131100630;
        public static int white = 2131100687;
        public static int yellow = 2131100688;
    }
    public static final class drawable {
        private drawable() {}
        public static int a = 2131230770;
        public static int a_l = 2131230771;
        public static int arrow = 2131230989;
        public static int arrow_no = 2131230990;
        public static int arrow_yes = 2131230991;
        public static int background_title = 2131230994;
        public static int background_wait = 2131230995;
        public static int best_normal = 2131230996;
        public static int best_press = 2131230997;
        public static int button_normal = 2131231134;
        public static int button_normal_ = 2131231135;
        public static int button_press = 2131231136;
        public static int button_press_ = 2131231137;
        public static int button_selector = 2131231138;
        public static int card0 = 2131231139;
        public static int card1 = 2131231140;
        public static int card2 = 2131231141;
        public static int card3 = 2131231142;
        public static int card4 = 2131231143;
        public static int card5 = 2131231144;
        public static int card6 = 2131231145;
        public static int card7 = 2131231146;
        public static int card8 = 2131231147;
        public static int card9 = 2131231148;
        public static int cards_progress = 2131231149;
        public static int close = 2131231151;
        public static int ic_card_0 = 2131231330;
        public static int ic_card_1 = 2131231331;
        public static int ic_card_2 = 2131231332;
        public static int ic_card_3 = 2131231333;
        public static int ic_card_4 = 2131231334;
        public static int ic_card_hide = 2131231335;
        public static int insert = 2131231360;
        public static int j = 2131231361;
        public static int j_l = 2131231362;
        public static int k = 2131231363;
        public static int k_l = 2131231364;
        public static int logo = 2131231365;
        public static int open = 2131231692;
        public static int playcoin = 2131231694;
        public static int player_icon = 2131231695;
        public static int profile_normal = 2131231696;
        public static int profile_press = 2131231697;
        public static int q = 2131231698;
        public static int q_l = 2131231699;
        public static int rating = 2131231700;
        public static int scrollbar_vertical_thumb = 2131231701;
        public static int scrollbar_vertical_track = 2131231702;
        public static int shape_input_no = 2131231703;
        public static int shape_input_yes = 2131231704;
        public static int shape_screen_background = 2131231705;
        public static int shape_toast_background = 2131231706;
        public static int top_normal = 2131231711;
        public static int top_press = 2131231712;
    }
    public static final class id {
        private id() {}
        public static int editTextEmail = 2131362141;
        public static int editTextName = 2131362142;
        public static int editTextPassword = 2131362143;
        public static int imageView = 2131362334;
        public static int imageView10 = 2131362335;
        public static int imageView11 = 2131362336;
        public static int imageView4 = 2131362337;
        public static int imageView6 = 2131362338;
        public static int imageViewFace = 2131362339;
        public static int imageViewOpenClose = 2131362340;
        public static int imageViewPhoto = 2131362341;
        public static int imageViewRating = 2131362342;
        public static int linearLayout = 2131362494;
        public static int linearLayoutContent = 2131362495;
        public static int linearLayoutFreeCoins = 2131362496;
        public static int linearLayoutProgressBar = 2131362497;
        public static int linearLayoutRegistration = 2131362498;
        public static int linearLayoutStatistics = 2131362499;
        public static int linearLayoutStatisticsValue = 2131362500;
        public static int linearLayoutTop = 2131362501;
        public static int listView = 2131362503;
        public static int progressBar = 2131362852;
        public static int screenGame = 2131362884;
        public static int scrollView = 2131362888;
        public static int textView1 = 2131362995;
        public static int textView10 = 2131362996;
        public static int textView11 = 2131362997;
        public static int textView2 = 2131362998;
        public static int textView7 = 2131362999;
        public static int textViewCoinsIn = 2131363000;
        public static int textViewConfirm = 2131363001;
        public static int textViewEdit = 2131363002;
        public static int textViewFreeCoins = 2131363003;
        public static int textViewG0 = 2131363004;
        public static int textViewG1 = 2131363005;
        public static int textViewG2 = 2131363006;
        public static int textViewG3 = 2131363007;
        public static int textViewG4 = 2131363008;
        public static int textViewG5 = 2131363009;
        public static int textViewG6 = 2131363010;
        public static int textViewG7 = 2131363011;
        public static int textViewG8 = 2131363012;
        public static int textViewG9 = 2131363013;
        public static int textViewLogout = 2131363014;
        public static int textViewMessage = 2131363015;
        public static int textViewName = 2131363016;
        public static int textViewNameCoinsIn = 2131363017;
        public static int textViewNameGame0 = 2131363018;
        public static int textViewNameGame1 = 2131363019;
        public static int textViewNameGame2 = 2131363020;
        public static int textViewNameGame3 = 2131363021;
        public static int textViewNameGame4 = 2131363022;
        public static int textViewNameGame5 = 2131363023;
        public static int textViewNameGame6 = 2131363024;
        public static int textViewNameGame7 = 2131363025;
        public static int textViewNameGame8 = 2131363026;
        public static int textViewNameGame9 = 2131363027;
        public static int textViewP11 = 2131363028;
        public static int textViewPlace = 2131363029;
        public static int textViewPlaycoins = 2131363030;
        public static int textViewPrice = 2131363031;
        public static int textViewPrize = 2131363032;
        public static int textViewRating = 2131363033;
        public static int textViewSave = 2131363034;
        public static int textViewSignIn = 2131363035;
        public static int textViewSignUp = 2131363036;
        public static int textViewWinCoins = 2131363037;
    }
    public static final class layout {
        private layout() {}
        public static int activity_best = 2131558428;
        public static int activity_game = 2131558430;
        public static int activity_profile = 2131558431;
        public static int activity_shop = 2131558432;
        public static int activity_splash = 2131558433;
        public static int activity_top = 2131558434;
        public static int adapter_best = 2131558435;
        public static int adapter_top = 2131558436;
        public static int dialog_edit = 2131558622;
        public static int dialog_exit_game = 2131558623;
        public static int dialog_get_coins = 2131558624;
        public static int dialog_logout = 2131558625;
        public static int dialog_sign_in = 2131558626;
        public static int dialog_sign_up = 2131558627;
        public static int dialog_toast = 2131558628;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_adaptive_back = 2131755009;
        public static int ic_launcher_adaptive_fore = 2131755010;
    }
    public static final class raw {
        private raw() {}
        public static int bet = 2131886083;
        public static int coins_in = 2131886084;
        public static int coins_out = 2131886085;
        public static int double_up = 2131886088;
        public static int end_win = 2131886089;
        public static int game = 2131886090;
        public static int held = 2131886091;
        public static int win = 2131886099;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131951710;
        public static int click_to_continue = 2131951786;
        public static int coins_in = 2131951787;
        public static int confirm = 2131951807;
        public static int edit = 2131951833;
        public static int email = 2131951834;
        public static int exit_game = 2131951838;
        public static int fill_input_fields = 2131951899;
        public static int game_0 = 2131951907;
        public static int game_1 = 2131951908;
        public static int game_2 = 2131951909;
        public static int game_3 = 2131951910;
        public static int game_4 = 2131951911;
        public static int game_5 = 2131951912;
        public static int game_6 = 2131951913;
        public static int game_7 = 2131951914;
        public static int game_8 = 2131951915;
        public static int game_9 = 2131951916;
        public static int game_statistics = 2131951917;
        public static int get_free_coins = 2131951918;
        public static int guest = 2131951919;
        public static int incorrect_mail = 2131951935;
        public static int loading = 2131951941;
        public static int logout = 2131951944;
        public static int name = 2131952106;
        public static int password = 2131952124;
        public static int player = 2131952130;
        public static int poker = 2131952131;
        public static int prize = 2131952132;
        public static int rating = 2131952134;
        public static int save = 2131952142;
        public static int server_not_found = 2131952150;
        public static int sign_in = 2131952153;
        public static int sign_up = 2131952154;
        public static int top = 2131952158;
        public static int video = 2131952311;
        public static int win_coins = 2131952313;
    }
    public static final class style {
        private style() {}
        public static int CustomDialogTheme = 2132017478;
        public static int DialogAnimation = 2132017486;
        public static int Theme_VideoPokerClassicDoubleUp = 2132017895;
    }
    public static final class xml {
        private xml() {}
        public static int network_security_config = 2132148228;
    }
}
