/*
 * Feeds a list of players to a list view, one row per player showing a 1-based place, the name and
 * the rating. getView inflates a row only when no recycled view is passed in, and keeps its text
 * views in a BestViewHolder set as the row's tag. The adapter holds the caller's list reference
 * rather than a copy, so changes to that list show up on the next redraw.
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

public class AdapterBest extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * -1 means no row is selected.
     */
    private int selected = -1;

    ArrayList<Player> players;

    public AdapterBest(Context context, ArrayList<Player> objects) {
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
        BestViewHolder bestViewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views looked up once; otherwise the holder from the tag is reused and findViewById is
        // skipped.
        if (convertView == null) {
            bestViewHolder = new BestViewHolder();
            convertView = mInflater.inflate(R.layout.adapter_best, parent, false);

            bestViewHolder.place = convertView.findViewById(R.id.textViewPlace);
            bestViewHolder.name = convertView.findViewById(R.id.textViewName);
            bestViewHolder.rating = convertView.findViewById(R.id.textViewRating);

            convertView.setTag(bestViewHolder);
        } else {
            bestViewHolder = (BestViewHolder)convertView.getTag();
        }

        // Place comes from the position, not from the player, so it follows list order: position 0
        // shows 1 and position 4 shows 5.
        bestViewHolder.place.setText(String.valueOf(position + 1));

        bestViewHolder.name.setText(players.get(position).namePlayer);
        bestViewHolder.rating.setText(String.valueOf(players.get(position).ratingPlayer));

        return convertView;
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Toggles the selection: passing the current index clears it to -1, and any other index
     * replaces it. For example, with 2 selected, setSelected(2) gives -1 and a following
     * setSelected(3) gives 3.
     */
    public void setSelected(int position) {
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
     * Replaces the list without calling notifyDataSetChanged, so rows change only after that call
     * or another redraw.
     */
    public void setItem(ArrayList<Player> item) {
        players = item;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }
}
