/*
 * Caches one best-list row's place, name and rating views via its tag.
 */
package ru.daltetro.vp.adapters;

import android.widget.TextView;

public final class BestViewHolder {
    public TextView place;
    public TextView name;
    public TextView rating;
}
