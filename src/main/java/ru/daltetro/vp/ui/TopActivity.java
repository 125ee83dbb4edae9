package ru.daltetro.vp.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.daltetro.vp.R;
import ru.daltetro.vp.adapters.AdapterTop;

//*****************************ACTIVITY******************************//
public class TopActivity extends AppCompatActivity {
    TextView textViewName; //–≤–∞—à–∏ –¥–∞–Ω–Ω—ã–µ
    ListView listView; //—Å–ø–∏—Å–æ–∫ –ª—É—á—à–∏—Ö –∏–≥—Ä–æ–∫–æ–≤
    LinearLayout linearLayoutProgressBar;

    View view; //–æ—Å–Ω–æ–≤–Ω–æ–π view
    Dialog dialog; //–æ–∫–Ω–æ
    AdapterTop adapterTop; //–∞–¥–∞–ø—Ç–µ—Ä –¥–ª—è listView

    //*********************ON_CREATE*********************//
    @Override
    //-->void onCreate(Bundle)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        textViewName = findViewById(R.id.textViewName);
        listView = findViewById(R.id.listView);
        linearLayoutProgressBar = findViewById(R.id.linearLayoutProgressBar);
        // Action 2 has no case in ActionClickListener, so this only swallows taps on the overlay.
        linearLayoutProgressBar.setOnClickListener(new ActionClickListener(this,2));

        //–∑–∞–≥—Ä—É–∑–∫–∞
        // TopPlayersTask receives this activity, so the views must be found before it runs.
        new TopPlayersTask(this).execute();
    }

}
