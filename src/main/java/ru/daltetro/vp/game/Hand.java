/*
 * Keeps five Card slots and a combination value for one hand. The two lookups return the value of
 * the first slot flagged dealer or player, or 0 when no slot has that flag. resetCardDealer turns
 * the first player card into a shown, held dealer card. resetCards clears everything including
 * combination.
 */
package ru.daltetro.vp.game;

public class Hand {
    Card[] cards;
    int combination;

    public Hand() {
        initCards();
        combination = 0;
    }

    //-----------------------------------------------------------------------------------------------------
    private void initCards(){
        cards = new Card[5];
        for (int i = 0; i < 5; i++) {
            cards[i] = new Card();
        }
    }

    //-----------------------------------------------------------------------------------------------------
    public int getCardDealer() {
        for (int i = 0; i < 5; i++) {
           if (cards[i].dealer){
               return cards[i].value;
           }
        }
       return 0;
    }

    //-----------------------------------------------------------------------------------------------------
    public int getCardPlayer() {
        for (int i = 0; i < 5; i++) {
            if (cards[i].player){
                return cards[i].value;
            }
        }
        return 0;
    }

    //-----------------------------------------------------------------------------------------------------
    public void resetCardDealer(){
        // Clears every slot the player did not choose first, so the chosen card survives to become
        // the new dealer card.
        for (int i = 0; i < 5; i++) {
            if (!cards[i].player){
                cards[i].reset();
            }
        }
        // Only the first player slot is converted, because break stops the loop there.
        for (int i = 0; i < 5; i++) {
            if (cards[i].player){
                cards[i].dealer = true;
                cards[i].player = false;
                cards[i].show = true;
                cards[i].held = true;
                break;
            }
        }
    }

    //-----------------------------------------------------------------------------------------------------
    public void resetCards(){
        combination = 0;
        for (int i = 0; i < 5; i++) {
            cards[i].reset();
        }
    }

    //-----------------------------------------------------------------------------------------------------
    public void resetCardsForDoubleUp(){
        // Unlike resetCards, this keeps combination, so its value carries across the double-up
        // deal.
        for (int i = 0; i < 5; i++) {
            cards[i].reset();
        }
    }
}
