/*
 * Shows the lobby layout; play_func opens the level menu screen ScaMenLev on top of it.
 */
package com.elsario.whatstheword.us;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class ScaPreMen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sca_pre_men);
    }

    /**
     * The tapped view is not read, so any caller opens the same screen.
     */
    public void play_func(View v) { // меню уровней
        startActivity(new Intent(ScaPreMen.this, ScaMenLev.class));
    }
}
