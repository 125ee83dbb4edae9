/*
 * A mutable pair of float x and y values, set together by the constructor.
 */
package ru.daltetro.vp.game;

public class Coordinates {
    public float x;
    public float y;

    //-----------------------------------------------------------------------------------------------------
    public Coordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
