/*
 * Feeds a list of players to a list view, one row per player showing place, name and win coins. A
 * prize value and an image appear only for players whose prize is positive. Rows are recycled,
 * with their views kept in a TopViewHolder set as the row's tag. A single toggled index in
 * selected records the chosen row, with -1 when none is chosen.
 */
package ru.daltetro.vp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import ru.daltetro.vp.R;
import ru.daltetro.vp.tables.Player;

public class AdapterTop extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 means no row is selected.
     */
    private int selected = -1;

    ArrayList<Player> players;

    public AdapterTop(Context context, ArrayList<Player> objects) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        players = objects;
    }

    @Override
    public int getCount() {
        return players.size();
    }

    @Override
    public Player getItem(int position) {
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopViewHolder topViewHolder;
        // Without a recycled row, the layout is inflated and its five views are looked up once; a
        // recycled row brings its holder back through getTag.
        if (convertView == null) {
            topViewHolder = new TopViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_top, parent, false);

            topViewHolder.place = convertView.findViewById(R.id.textViewPlace);
            topViewHolder.name = convertView.findViewById(R.id.textViewName);
            topViewHolder.winCoins = convertView.findViewById(R.id.textViewWinCoins);
            topViewHolder.prize = convertView.findViewById(R.id.textViewPrize);
            topViewHolder.ratingImage = convertView.findViewById(R.id.imageViewRating);

            convertView.setTag(topViewHolder);
        } else {
            topViewHolder = (TopViewHolder)convertView.getTag();
        }

        // Place is position plus one, so position 0 shows 1 regardless of the player's own values.
        topViewHolder.place.setText(String.valueOf(position + 1));
        topViewHolder.name.setText(players.get(position).namePlayer);
        topViewHolder.winCoins.setText(String.valueOf(players.get(position).winCoins));
        // Both branches set visibility because a recycled row may still show the previous player's
        // prize. A prize of 5 shows "5" with the image, while 0 or below hides both with GONE, so
        // they take no space.
        if (players.get(position).prize > 0) {
            topViewHolder.ratingImage.setVisibility(View.VISIBLE);
            topViewHolder.prize.setVisibility(View.VISIBLE);
            topViewHolder.prize.setText(String.valueOf(players.get(position).prize));
        } else {
            topViewHolder.ratingImage.setVisibility(View.GONE);
            topViewHolder.prize.setVisibility(View.GONE);
        }

        return convertView;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int position) {
        // Calling again with the selected index clears it to -1, and any other index replaces it;
        // either way the list is told to redraw.
        if (selected == position) {
            selected = -1;
        } else {
            selected = position;
        }
        notifyDataSetChanged();
    }

    public ArrayList<Player> getItem() {
        return players;
    }

    /**
     * Swaps the backing list without notifying the view; a later notifyDataSetChanged makes the
     * rows follow it.
     */
    public void setItem(ArrayList<Player> item) {
        players = item;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }
}
