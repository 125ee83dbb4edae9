/*
 * Caches one top-list row's views, kept in its tag so lookups run once.
 */
package ru.daltetro.vp.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class TopViewHolder {
    public TextView place;
    public TextView name;
    public TextView winCoins;
    public TextView prize;
    public ImageView ratingImage;
}
