/*
 * Holds the state of one card slot: its value and the held, shown, player and dealer flags. Once a
 * slot is marked dealer, both setPlayer overloads do nothing. setDealer stores the value without
 * changing show, and reset returns every field to its starting value.
 */
package ru.daltetro.vp.game;

public class Card {
    public int value = 0;
    public boolean held = false;
    public boolean show = false;
    public boolean player = false;
    public boolean dealer = false;

    public void setPlayer() {
        if (!dealer) {
            player = true;
            show = true;
        }
    }

    public void setPlayer(int value) {
        if (!dealer) {
            this.value = value;
            player = true;
            show = true;
        }
    }

    public void reset() {
        value = 0;
        held = false;
        show = false;
        player = false;
        dealer = false;
    }

    public void setDealer(int value) {
        this.value = value;
        dealer = true;
    }

    /**
     * Flips held on each call; setShow flips show the same way.
     */
    public void setHeld() {
        if (held) held = false;
        else held = true;
    }

    public void setShow() {
        if (show) show = false;
        else show = true;
    }
}
