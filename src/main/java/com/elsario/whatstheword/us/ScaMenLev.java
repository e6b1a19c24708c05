/*
 * Shows the level menu: it reads saved progress from the levels_params preferences, seeding
 * defaults on first run, then marks completed level slots, shows the partly solved slot with its
 * n/20 count and locks the rest. Progress values are stored as strings and parsed into public
 * static Integers. A numbered dialog lets the player reset coins and progress, then opens the game
 * screen. AdMob banner and interstitial ads are requested on create, and the interstitial is shown
 * only once it reports loaded.
 */
package com.elsario.whatstheword.us;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScaMenLev extends AppCompatActivity {

	/**
	 * Set in start_activity, which onCreate calls before any button can be pressed; the reset
	 * handler writes through it.
	 */
	public static SharedPreferences lSettings;
	/**
	 * Values parsed from the stored strings; level_open counts solved words across all levels, 20
	 * per level, as open_levels splits it.
	 */
	public static Integer level_open;
	public static Integer open_levels_main;
	public static Integer count_lvl;
	public static Integer event_num;
	public static Integer num_coins_main;
	// Название настроек
	public static final String LEVELS_ = "levels_params";
	// Ключи значений
	public static final String COINS_OPEN_ = "levels_open";
	public static final String LEVEL_OPEN_ = "level_open";
	public static final String EVENTS_ = "events_num";
	public static final String NUM_TASK = "num_task";
	public static final String GPSTARS_COINS_ = "vieapps_open";
	public static final String YOUTUBE_COINS_ = "vieyoutube_open";
	public static final String DOWN1_COINS_ = "down_1_open_";
	public static final String DOWN2_COINS_ = "down_2_open_";
	public static final String DOWN3_COINS_ = "down_3_open_";
	public static final String DOWN4_COINS_ = "down_4_open_";

	Integer imageId;

    ScaInterCon _cd;
    Boolean _isInternetPresent = false; // flag for Internet connection status
    AdView mAdView;
    /**
     * Built once in onCreate and reloaded after each close, so one instance serves every show.
     */
    private InterstitialAd mInterstitialAdMob;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sca_men_lev);
        // The interstitial must exist before start_activity and go_play call
        // showAdmobInterstitial; loadAd is asynchronous, so a show attempted during onCreate
        // appears only if loading has already finished.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();


        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());


        // A NullPointerException from preference setup or from the view lookups in open_levels
        // sends the player to ScaPreMen instead of leaving a half-built menu.
        try {
			this.start_activity();
            showAdmobInterstitial();
        }
		catch (NullPointerException e) {
			startActivity(new Intent(ScaMenLev.this, ScaPreMen.class));
		}
	}

    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Requesting a new ad on close keeps one loading for the next
                // showAdmobInterstitial call.
                loadAdmobAd();
             }
        });
        return interstitial;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void showAdmobInterstitial() {
        // isLoaded guards against showing before the request completes; when it is false the call
        // does nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    private void start_activity() { // получаем сохраненные достижения игрока
		lSettings = getSharedPreferences(LEVELS_, Context.MODE_PRIVATE);
        // creating connection detector class instance
        _cd = new ScaInterCon(getApplicationContext());
        // get Internet status
        _isInternetPresent = _cd.isConnectingToInternet();

		// The coins key marks a first run: when it is absent, all four keys get defaults of 100
		// coins and zero progress.
		if (!lSettings.contains(COINS_OPEN_)) {
            SharedPreferences.Editor editor = lSettings.edit();
			editor.putString(COINS_OPEN_, "100");
			editor.putString(LEVEL_OPEN_, "0");
			editor.putString(EVENTS_, "0");
			editor.putString(NUM_TASK, "0");
			// Запоминаем данные
			editor.apply();
            showAdmobInterstitial();

            // apply updates the in-memory preferences at once, so these reads see the defaults
            // just written and the empty-string fallbacks are not reached.
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
            event_num = Integer.valueOf(lSettings.getString(EVENTS_, ""));
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));


		}

		else {
            showAdmobInterstitial();

            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
            event_num = Integer.valueOf(lSettings.getString(EVENTS_, ""));
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
		}
        open_levels(level_open);
        showAdmobInterstitial();
    }


	private void open_levels(Integer level_open) { // открываем уровни
		count_lvl = 1;
		// Integer division already truncates, so ceil leaves the value unchanged: 47 solved words
		// give 47/20 = 2 completed levels.
		open_levels_main = (int) Math.ceil(level_open / 20); // разбиваем на уровни
		imageId = getResources().getIdentifier("complete_lvl" , "drawable", getPackageName());
		int i;
		// Completed slots 1..n get the complete_lvl image and an enabled button; afterwards i and
		// count_lvl both equal n+1, for example 3 for 47 words, or 1 when nothing is complete.
		for(i=1; i<open_levels_main+1; i++) {
			findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName()))
					.setVisibility(View.VISIBLE); // показать картинку уровня
			findViewById(getResources().getIdentifier("lvls_" + i + "_b", "id", getPackageName()))
					.setEnabled(true);
            ((ImageView) findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName())))
                    .setImageResource(imageId);
            count_lvl = i + 1;
		}
        // последний неоконченный уровень
        open_levels_main = level_open - open_levels_main * 20;
		// open_levels_main now holds the remainder within the current level, 47 - 40 = 7, shown as
		// 7/20 in slot count_lvl; that slot's image is hidden because i equals count_lvl here.
		findViewById(getResources().getIdentifier("lvls_" + count_lvl + "_count", "id", getPackageName()))
				.setVisibility(View.VISIBLE); // показ количества вопросов

		findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName()))
				.setVisibility(View.GONE); // скрыть картинку
		findViewById(getResources().getIdentifier("lvls_" + count_lvl + "_b", "id", getPackageName()))
				.setEnabled(true); // кнопка активна
		((TextView) findViewById(getResources().getIdentifier("lvls_" + count_lvl + "_count", "id", getPackageName())))
				.setText(open_levels_main + "/20"); // задаем количество загаданных слов
        // закрытые уровни
		imageId = getResources().getIdentifier("lock_img" , "drawable", getPackageName());
		// Slots after the current one, up to 5, get the lock image while their buttons keep the
		// state the layout gives them; for 47 words these are slots 4 and 5.
		for (i=count_lvl+1; i<6; i++) {
			findViewById(getResources().getIdentifier("lvls_" + i + "_img", "id", getPackageName()))
					.setVisibility(View.VISIBLE);
	        ((ImageView)findViewById(getResources().getIdentifier("lvls_" + i + "_img" , "id", getPackageName())))
	        			.setImageResource(imageId);
		}
	}
	
	/**
	 * Called from layout clicks and from the reset handler with a null view, which is never read.
	 */
	public void go_play(View type){ // играем
		startActivity(new Intent(ScaMenLev.this, ScaGameActivity.class)); // играем
        showAdmobInterstitial();
	}
	
	/**
	 * Opens ScaPreMen but keeps this activity on the back stack, unlike onBackPressed.
	 */
	public void back_func(View v){ // лобби
		startActivity(new Intent(ScaMenLev.this, ScaPreMen.class));
	}

	// Обновление данных
	public void remove_data(View v){
		// showDialog calls onCreateDialog only the first time for an id and reuses that dialog
		// afterwards.
		showDialog(1); // идентификатор диалогового окна сброса
	}

	/**
	 * One instance listens to both dialog buttons; the empty View.OnClickListener side only lets
	 * it be stored in myClickListener.
	 */
	class ResetClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	// Обработка нажатий на кнопки диалога
	public void onClick(DialogInterface dialog, int which) {
	switch (which) { //позиция нажатой кнопки
		case Dialog.BUTTON_POSITIVE:
			// Reset rewrites only coins and level progress, so the events and task counters keep
			// their values; the new values are read back into the statics before the game opens.
			SharedPreferences.Editor editor = lSettings.edit();
			editor.putString(COINS_OPEN_, "100"); // обнуляем показатель уровней
			editor.putString(LEVEL_OPEN_, "0"); // обнуляем айди вопроса
			// Запоминаем данные
			editor.apply();
            level_open = Integer.valueOf(lSettings.getString(LEVEL_OPEN_, ""));
            num_coins_main = Integer.valueOf(lSettings.getString(COINS_OPEN_, ""));
            go_play(null) ;
			break;
		case Dialog.BUTTON_NEGATIVE:
			break;
		}
	}

	@Override
	public void onClick(View v) {
	}
}

	/**
	 * Declared as View.OnClickListener, so onCreateDialog casts it back to
	 * DialogInterface.OnClickListener, which works because ResetClickListener implements both.
	 */
	View.OnClickListener myClickListener = new ResetClickListener();
	@Override // Идентификатор диалогового окна
	protected Dialog onCreateDialog(int id) { // при его создании
		Dialog dialog = null;
		// Id 1 is the reset confirmation requested by remove_data; other ids fall through to the
		// framework default.
		switch (id) {
			case 1: // Создаем диалоговое окно
				AlertDialog.Builder adb = new AlertDialog.Builder(this); //Шаблон для окна
				adb.setTitle("" + getResources().getString(R.string.menu_reset1));
				adb.setMessage("" + getResources().getString(R.string.menu_reset2)); // Сообщение
				adb.setPositiveButton("" + getResources().getString(R.string.gm_rest), (DialogInterface.OnClickListener) myClickListener);
				adb.setNegativeButton("" + getResources().getString(R.string.menu_reset3), (DialogInterface.OnClickListener) myClickListener);//Кнопка отрицания
				dialog = adb.create();//Создаем диалоговое окно
				break;
			default:
				dialog = super.onCreateDialog(id); //Для дефолтных идентификаторов окно
				break;
		}
		return dialog; //Вернул диалоговое окно
	}

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ScaMenLev.this, ScaPreMen.class));
        // finish removes this menu so Back does not return to it after ScaPreMen opens.
        finish(); }
}
