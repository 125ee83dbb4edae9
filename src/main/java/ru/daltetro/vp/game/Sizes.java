/*
 * A plain mutable pair of float x and y values, set by the constructor.
 */
package ru.daltetro.vp.game;

public class Sizes {
    public float x;
    public float y;

    //-----------------------------------------------------------------------------------------------------
    public Sizes(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
