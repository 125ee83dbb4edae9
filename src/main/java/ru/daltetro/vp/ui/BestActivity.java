/*
 * Best-players screen: it loads the layout, finds the list and the progress overlay, then hands
 * itself to LoadBestPlayersTask.
 */
package ru.daltetro.vp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ru.daltetro.vp.R;
import ru.daltetro.vp.adapters.AdapterBest;

public class BestActivity extends AppCompatActivity {
    ListView listView; //—Å–ø–∏—Å–æ–∫ –ª—É—á—à–∏—Ö –∏–≥—Ä–æ–∫–æ–≤
    View view; //–æ—Å–Ω–æ–≤–Ω–æ–π view
    Dialog dialog; //–æ–∫–Ω–æ
    AdapterBest adapterBest; //–∞–¥–∞–ø—Ç–µ—Ä –¥–ª—è listView
    LinearLayout linearLayoutProgressBar;

    //*********************ON_CREATE*********************//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best);
        listView = findViewById(R.id.listView);
        linearLayoutProgressBar = findViewById(R.id.linearLayoutProgressBar);
        // Action 0 has no case in ActionClickListener, so taps on the overlay do nothing. The
        // listener still makes the overlay clickable, so those taps don't reach the views beneath
        // it.
        linearLayoutProgressBar.setOnClickListener(new ActionClickListener(this,0));

        // Runs last, because the task receives this activity after its views are found.
        new LoadBestPlayersTask(this).execute();
    }

}
