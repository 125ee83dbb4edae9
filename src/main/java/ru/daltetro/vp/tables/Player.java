package ru.daltetro.vp.tables;

/**
 * A plain holder for one player's values. Empty strings and zeros are its "not loaded" state.
 */
public class Player {
    public int idPlayer = 0;      //id –∏–≥—Ä–æ–∫–∞
    public String namePlayer = ""; //–∏–º—è –∏–≥—Ä–æ–∫–∞
    public String emailPlayer = ""; //email –∏–≥—Ä–æ–∫–∞
    public String passwordPlayer = ""; //–ø–∞—Ä–æ–ª—å –∏–≥—Ä–æ–∫–∞
    public int creditPlayer = 0;  //–∫—Ä–µ–¥–∏—Ç –∏–≥—Ä–æ–∫–∞
    public int ratingPlayer = 0;  //—Ä–µ–π—Ç–∏–Ω–≥ –∏–≥—Ä–æ–∫–∞
    public int coinsInPlayer = 0; //–≤–∫–ª–∞–¥–æ–≤ –º–æ–Ω–µ—Ç
    /**
     * Ten counters. ProfileActivity has exactly ten TextViews to show them, so any array stored
     * here must not be longer than 10.
     */
    public int[] gamesPlayer = new int[10]; //–∏–≥—Ä—ã
    public int winCoins; //–≤—ã–∏–≥—Ä–∞–Ω–æ –º–æ–Ω–µ—Ç –∑–∞ –∏–≥—Ä—É
    public int prize; //–ø—Ä–∏–∑ –∑–∞ –∏–≥—Ä—É

    /**
     * This only restates the field defaults. Java already zeroes a new int array.
     */
    public Player() {
        for(int i = 0; i < gamesPlayer.length; i++) gamesPlayer[i] = 0;
        winCoins = 0;
        prize = 0;
    }
}
