/*
 * Runs one round of a picture word puzzle: four images for the current level, answer cells a1 to
 * a11 sized to the hidden word, and twelve letter buttons l1 to l12 holding the word's letters
 * shuffled with random filler letters. Taps move letters between the letter buttons and the first
 * free answer cell, while open_letters and result_word track the filled cells. A full, matching
 * answer pays 10 coins, and next_question then loads the following word. Two paid tips either
 * reveal the next letter or strip the filler letters. Coins, level and task progress live in
 * static fields of ScaMenLev and are written to its lSettings preferences, and views are found by
 * resource name through getIdentifier helpers.
 */
package com.elsario.whatstheword.us;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ScaGameActivity extends AppCompatActivity {

    public static ScaPreMen preloader = new ScaPreMen();
    /**
     * Filled in first_start_activity before any layout sizing; row heights and the answer block
     * are computed from its widthPixels.
     */
    public static DisplayMetrics screen = new DisplayMetrics();
    SharedPreferences.Editor editor;
    int after = 0, big_pic = 0;
    Handler handler = new Handler();
    Typeface typeFace;
    /**
     * if_can_touch gates letter taps and removals, and if_can_touch2 gates the tip and no-coins
     * handlers. Opening a dialog clears if_can_touch, and its close handler sets it again; a
     * solved word clears both until next_question.
     */
    Boolean if_can_touch = true, if_can_touch2 = true, if_internet_ok = false;
    int image_id = 0;
    ArrayList<String> letters_list = new ArrayList<String>();
    ImageView main_pic;
    /**
     * Upper bound for the random filler index: rnd.nextInt(letters_num + 1) yields 0 to
     * letters_num, so alphabet needs at least letters_num + 1 characters.
     */
    Integer letters_num = 0;
    public String alphabet;
    /**
     * open_letters counts filled answer cells, and first_tip_progress counts leading letters fixed
     * in place by tip 1; num_count is scratch space for random indexes.
     */
    int num_count = 0, number_db = 0, open_letters = 0, full_show, first_tip_progress;
    /**
     * result_word mirrors answer cells by index; only its first true_word.length() characters are
     * ever rewritten.
     */
    public String result_word = "ААААААААААА", old_letter, name_db;
    Random rnd = new Random(System.currentTimeMillis());
    public String true_word = "";
    /**
     * what_tip records which tip dialog is open (1 or 2) so do_tips knows what the yes button
     * buys; in onStop a positive use_event is credited as coins.
     */
    int what_tip = 0, use_event;
    ScaInterCon int_connect;

    ///////////////////////////////////////  для баннерной тизерной рекламы  /////////////////////////////////
    AdView mAdView; private InterstitialAd mInterstitialAdMob;


    /**
     * Ads are requested first, and the game setup runs afterwards inside a try block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sca_game);
////////////////////////////////////////////////////////// реклама     //////////////////////////////
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

   ////////////////////////////////////  проверка на выгрузку приложения без задействия прелоадера  ////////////////////////////////
        try{
        first_start_activity();
// Shows the ad only when isLoaded reports true; the load requested a few lines earlier completes
// asynchronously, so this call may show nothing on a fresh start.
showAdmobInterstitial();
        }catch (NullPointerException ex) {
         // Any NullPointerException during setup or the ad call opens ScaPreMen instead of
         // crashing; this activity is not finished here.
         startActivity(new Intent(this, ScaPreMen.class));
                }
    }
    //////////////////////////////////////////////////////////// Первый запуск активити после preloader'а /////////////////////////////
    private void first_start_activity () {
        // The typeface and the screen metrics must be ready before set_new_word, which applies
        // typeFace to every letter button and sizes the answer block from screen.widthPixels.
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/font5.ttf");
        set_text_face("Text","level_info1", typeFace); set_text_face("Text","level_info2", typeFace);
        set_text_face("Text","coins_num", typeFace);
        set_text_on_view("coins_num", ScaMenLev.num_coins_main+"","TextView");
        getWindowManager().getDefaultDisplay().getMetrics(screen);
        // Each letter row is one seventh of the screen width tall; on a 1080 px wide screen that
        // is 154 px.
        findViewById(getResources().getIdentifier("line1", "id", getPackageName())).getLayoutParams().height  = screen.widthPixels/7;
        findViewById(getResources().getIdentifier("line2", "id", getPackageName())).getLayoutParams().height  = screen.widthPixels/7;
        main_pic = findViewById(R.id.main_pic);
        // A non-numeric letters_num string would throw NumberFormatException here.
        letters_num =  Integer.valueOf(getResources().getString(R.string.letters_num));
        alphabet =  getResources().getString(R.string.alphabet);
        // Words are numbered from 1 while level_open counts solved words from 0, so level_open 0
        // loads string w1.
        set_new_word(ScaMenLev.level_open+1);
        int_connect = new ScaInterCon(getApplicationContext());
        if_internet_ok = int_connect.isConnectingToInternet();
    }
/////////////////////////////////////////////////////// подключение шрифта /////////////////////////
    private void set_text_face(String type_view, String id_view, Typeface face_type) {
        // An unrecognised type_view falls through the switch and changes nothing.
        switch (type_view) {
            case "Text": ((TextView)findViewById(getResources().getIdentifier(id_view, "id", getPackageName()))).setTypeface(face_type); break;
            case "Button": ((Button)findViewById(getResources().getIdentifier(id_view, "id", getPackageName()))).setTypeface(face_type); break;
        }
    }
/////////////////////////////////////////////// сжатие и вывод картинки ///////////////////////////
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) { final int height = options.outHeight; final int width = options.outWidth; int inSampleSize = 1; if (height > reqHeight || width > reqWidth) { final int halfHeight = height / 2; final int halfWidth = width / 2; while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) { inSampleSize *= 2; } } return inSampleSize; } public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) { final BitmapFactory.Options options = new BitmapFactory.Options(); options.inJustDecodeBounds = true; BitmapFactory.decodeResource(res, resId, options); options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight); options.inJustDecodeBounds = false; return BitmapFactory.decodeResource(res, resId, options); }
////////////////////////////////////////////////////////////// набор нового слова ///////////////////////////////////////////////////
    private void set_new_word(int level){
        true_word = getString(getResources().getIdentifier("w"+level,"string", getPackageName()));
        // Each answer cell is one eleventh of the screen width square; for a 5-letter word on a
        // 1080 px screen the block is 98 px high and 490 px wide.
        findViewById(getResources().getIdentifier("answer_block", "id", getPackageName())).getLayoutParams().height  = screen.widthPixels/11;
        findViewById(getResources().getIdentifier("answer_block", "id", getPackageName())).getLayoutParams().width  = (screen.widthPixels/11)* true_word.length();
        // Words are grouped 20 per level. For word 45, ratio is 2.25, ceil gives level 3, and 45 -
        // (3 - 1) * 20 gives word 5 within it.
        double ratio = level / 20.0;  set_text_on_view("level_info1",getResources().getString(R.string.lvls)+" "+(int)Math.ceil(ratio), "TextView");
        set_text_on_view("level_info2",getResources().getString(R.string.word)+" "+(level-((((int)Math.ceil(ratio))-1)*20)), "TextView");
        // Only the first true_word.length() answer cells are shown; the rest stay hidden from the
        // previous reset.
        for (int i = 1; i < true_word.length()+1;i++){
            func_view("a"+i, "visible");
        }

    // The word's letters fill the first slots and random alphabet characters fill the rest up to
    // 12. Only a1 to a11 exist, so the answer-cell typeface is applied for i below 11.
    for (int i = 0; i < 12; i++) {
        if (i < true_word.length()) { letters_list.add("" + true_word.charAt(i)); }
        else { num_count = rnd.nextInt(letters_num + 1); letters_list.add("" + alphabet.charAt(num_count)); }
        if (i < 11) { set_text_face("Button", "a" + (i+1), typeFace); }
        set_text_face("Button", "l" + (i+1), typeFace);
        }
    // letters_list must be empty on entry, because the loop below reads indexes 0 to 11;
    // next_question clears it before calling here.
    Collections.shuffle(letters_list);
    for (int i = 0; i < 12; i++) {
        // Letter buttons are set through the TextView branch, which works because Button extends
        // TextView.
        set_text_on_view("l"+(i+1), letters_list.get(i), "TextView");
    if (i < 4) {
           // The picture names use ScaMenLev.level_open + 1 directly rather than the level
           // parameter, so both callers pass exactly that value. Each picture is decoded down to
           // about 150x150 px.
           image_id = getResources().getIdentifier("s"+(ScaMenLev.level_open+1)+"_"+(i+1), "drawable",getPackageName());
        ((ImageView)findViewById(getResources().getIdentifier("im"+(i+1), "id", getPackageName())))
        .setImageBitmap(decodeSampledBitmapFromResource(getResources(), image_id, 150, 150)); }} }
/////////////////////////////////////// выбор буквы //////////////////////////////////////
    public void select_letter (View v){
        // Taps are ignored while input is blocked or once every answer cell already holds a
        // letter.
        if (if_can_touch && open_letters < true_word.length()) {
            // The button's resource name, such as "l7", identifies which letter button was
            // pressed.
            name_db = v.getResources().getResourceEntryName(v.getId());
            number_db = Integer.parseInt(name_db.substring(1));
            // The letter is read before the button is emptied, since clearing it would lose the
            // value.
            old_letter = ((Button) findViewById(getResources().getIdentifier(""+name_db, "id", getPackageName()))).getText().toString();
            set_text_on_view(""+name_db,"","Button");
            func_view(""+name_db, "false");
            open_letters++;
            boolean exit = false;
            for (int i = 0; i < true_word.length(); i++) {
                // "".contains(text) is true only when the text is empty, so this finds the first
                // free answer cell from the left.
                if ("".contains(((Button) findViewById(getResources().getIdentifier("a" + (i + 1), "id", getPackageName()))).getText())) {
                    set_text_on_view("a"+(i+1),""+old_letter, "Button");
                    func_view("a"+(i+1), "true");
                    // result_word mirrors the answer cells by index. Its initial 11 placeholder
                    // characters cap the usable word length at 11, or substring throws.
                    result_word = result_word.substring(0, (i)) + old_letter + result_word.substring(i+1);
                    exit = true;
                    break;
                }
            }
            if (exit) {
                // The word is judged only when the last cell fills.
                if (open_letters == true_word.length()) {
                // result_word keeps placeholder characters after the word's length, so the check
                // looks for the word inside it rather than testing equality.
                if (result_word.contains(true_word)) {
                    image_id = getResources().getIdentifier("alf5", "drawable", getPackageName());
                    for (int i = 1; i < true_word.length()+1;i++){
                        set_background("a"+i,image_id);
                    }
                    true_answer_func();
                }
                else { image_id = getResources().getIdentifier("alf_bad", "drawable", getPackageName());
                    for (int i = 1; i < true_word.length()+1;i++){
                        set_background("a"+i,image_id);
                    }
                    // Wrong letters stay in place; after 500 ms the cells switch back to the
                    // normal alf4 background, and the player removes letters through
                    // remove_letter.
                    handler.postDelayed(new ResetWrongBackground(),500); }
                }
            }
        }
    }
    /**
     * Posted on the activity's handler, so it runs on the main thread and may touch views.
     */
    class ResetWrongBackground implements Runnable {

        @Override
        public void run() {
            image_id = getResources().getIdentifier("alf4", "drawable", getPackageName());
            for (int i = 1; i < true_word.length()+1;i++){
                set_background("a"+i,image_id);
            }
        }
    }

    /**
     * Resolves the view by resource name and passes it, with the mode string ("visible", "gone",
     * "true", "false" and so on), to ScaParam.set_vis_enable_btn.
     */
    public void func_view (String id_view, String func){
            ScaParam.set_vis_enable_btn(findViewById(getResources().getIdentifier(id_view, "id", getPackageName())),func);
    }

////////////////////////////////////////////////// отмена ////////////////////////////////////////
public void remove_letter(View v) {
    // result_word is not updated here. select_letter always refills the first empty cell and
    // rewrites that index, so every index is overwritten before the word is judged.
    if (if_can_touch) {
        name_db = v.getResources().getResourceEntryName(v.getId());
        number_db = Integer.parseInt(name_db.substring(1));
        old_letter = ((Button) findViewById(getResources().getIdentifier(""+name_db, "id", getPackageName()))).getText().toString();
    open_letters--;
    set_text_on_view(""+name_db,"","Button");
    func_view(""+name_db, "false");
    // The letter returns to the first empty letter button, not necessarily the one it came from.
    for (int i = 0; i < 12; i++) { //letters_in_field
        if ("".contains(((Button) findViewById(getResources().getIdentifier("l" + (i + 1), "id", getPackageName()))).getText())) {
        set_text_on_view("l"+(i+1), ""+old_letter, "Button");
        func_view("l"+(i+1), "true");
        break; }
        }
    }
}

//////////////////////////////////////////////////////////////// обработчик подсказок  ////////////////////////////////////////////////
    public void tips_func(View v) {
        if (if_can_touch2) {
            // Letter input is blocked while the tip dialog is open; do_tips restores it.
            if_can_touch = false;


            // Each tip costs 10 coins, so at least 10 are required; otherwise the no-coins dialog
            // opens instead.
            if (ScaMenLev.num_coins_main > 9) {
                set_text_face("Text","tip_tittle_big", typeFace); set_text_face("Text","num_coins_tip", typeFace);
                func_view("tips_block","visible");
                // what_tip is set here and read by do_tips when the player confirms.
                switch (v.getId()) {
                    case R.id.tip1:
                        what_tip = 1; set_text_on_view("num_coins_tip","- 10", "TextView");
                        set_text_on_view("tip_text",""+getResources().getString(R.string.tip1),"TextView");
                        set_text_face("Text","tip_text", typeFace);
                        break;
                    case R.id.tip2:
                        what_tip = 2; set_text_on_view("num_coins_tip","- 10", "TextView");
                        set_text_on_view("tip_text","  HIDE WRONG\n  LETTERS","TextView");
                        set_text_face("Text","tip_text", typeFace);
                        break;

                }} else { no_coins_func(null);} } }
///////////////////////////////////////////// окошко нет монет ///////////////////////////////
public void no_coins_func (View v) {
    if (if_can_touch2) {
        if_can_touch = false;
        // While event_num is below 5, the coin task panel is shown, with each task whose
        // preference key already exists hidden. After that, a different offer table appears and
        // its close button is hidden.
        if (ScaMenLev.event_num < 5) { //////////////для выполнения тасков на получение монет/////////////////
            if (ScaMenLev.lSettings.contains(ScaMenLev.GPSTARS_COINS_)) {func_view("task1","gone");}
            if (ScaMenLev.lSettings.contains(ScaMenLev.YOUTUBE_COINS_)) {func_view("task2","gone");}
            if (ScaMenLev.lSettings.contains(ScaMenLev.DOWN1_COINS_)) {func_view("task3","gone");}
            if (ScaMenLev.lSettings.contains(ScaMenLev.DOWN2_COINS_)) {func_view("task4","gone");}
            if (ScaMenLev.lSettings.contains(ScaMenLev.DOWN3_COINS_)) {func_view("task5","gone");}
            if (ScaMenLev.lSettings.contains(ScaMenLev.DOWN4_COINS_)) {func_view("task6","gone");}
            func_view("over_block","visible");
        } else { set_text_on_view("no_top_text", ""+getResources().getString(R.string.no_task), "TextView");
        set_text_on_view("no_dop_text", ""+getResources().getString(R.string.task_no), "TextView");
        func_view("no_table","visible"); func_view("no_yes","visible"); func_view("no_no","visible"); func_view("no_close","gone");
    } }  }

    public void close_no_tips (View v) {
    if_can_touch = true;
    func_view("over_block","gone");
}

//////////////////////////////////////////////// обработчик кнопок yes и no подсказок ///////////////////////////////////////
    public void do_tips (View v) {
        switch (v.getId()){
            // Declining just closes the dialog and re-enables letter taps; no coins are charged.
            case R.id.no_btn: if_can_touch = true; func_view("tips_block","gone"); break;
            case R.id.yes_btn:
                switch (what_tip){
                    case 1:
                        correct_coins("minus",10); if_can_touch = true;
                        // Tip 1 first sends every letter the player placed at or after
                        // first_tip_progress back to an empty letter button, so the correct letter
                        // is free to be picked up.
                        for (int i = first_tip_progress; i < true_word.length(); i++) {
                            if (!"".contains(((Button) findViewById(getResources().getIdentifier("a" + (i + 1), "id", getPackageName()))).getText())) {
                                old_letter = ((Button) findViewById(getResources().getIdentifier("a" + (i + 1), "id", getPackageName()))).getText().toString();
                                set_text_on_view("a"+(i+1),"","Button");
                                func_view("a"+(i+1), "false");
                                for (int j = 0; j < 12; j++) {
                                    if ("".contains(((Button) findViewById(getResources().getIdentifier("l" + (j + 1), "id", getPackageName()))).getText())) {
                                        set_text_on_view("l"+(j+1), ""+old_letter, "Button");
                                        func_view("l"+(j+1), "true");
                                        break; }
                                }
                            }
                        }

                // The first letter button showing the next correct letter is moved into answer
                // cell first_tip_progress + 1 and locked there with "false".
                for (int j = 0; j < 12; j++) {
                    if ((""+true_word.charAt(first_tip_progress)).equals(((Button) findViewById(getResources().getIdentifier("l" + (j + 1), "id", getPackageName()))).getText())) {
                       set_text_on_view("l"+(j+1),"","Button");
                        func_view("l"+(j+1), "false");
                        set_text_on_view("a"+(first_tip_progress+1),""+true_word.charAt(first_tip_progress), "Button");
                        func_view("a"+(first_tip_progress+1), "false");
                        image_id = getResources().getIdentifier("alf5", "drawable", getPackageName());
                        open_letters = first_tip_progress;
                        func_view("tips_block","gone");
                        // If the revealed letter is the last one, the word is complete. For a
                        // 4-letter word, tips at first_tip_progress 0, 1 and 2 each advance it,
                        // and the tip at 3 makes open_letters equal 3 and triggers
                        // true_answer_func.
                        if (open_letters == (true_word.length()-1)){
                            for (int f = 1; f < true_word.length()+1;f++){
                                set_background("a"+f,image_id);
                            } true_answer_func();
                        } else { set_background("a"+(first_tip_progress+1),image_id);
                            // Recording the letter in result_word and advancing both counters
                            // leaves open_letters equal to first_tip_progress, so later taps fill
                            // the cells after the revealed prefix.
                            result_word = result_word.substring(0, (first_tip_progress)) + true_word.charAt(first_tip_progress) + result_word.substring(first_tip_progress+1);
                            first_tip_progress++;
                            open_letters++;
                        }
                        break;
                    } }
                break;
                ///////////////////////////////////////////////       show hide wrong letters         //////////////////////////////
                    case 2:
                        // Tip 2 clears the player's unrevealed answer cells, empties all twelve
                        // letter buttons, and then places only the word's remaining letters on
                        // random buttons, which removes every filler letter.
                        for (int i = first_tip_progress; i < true_word.length(); i++) {
                            if (!"".contains(((Button) findViewById(getResources().getIdentifier("a" + (i + 1), "id", getPackageName()))).getText())) {
                                set_text_on_view("a"+(i+1),"","Button");
                                func_view("a"+(i+1), "false");
                            }
                        }
                        correct_coins("minus",10);
                        for (int j = 0; j < 12; j++) {
                            set_text_on_view("l"+(j+1),"","Button");
                            func_view("l"+(j+1), "false");
                        }
                        for (int i = first_tip_progress; i < true_word.length(); i++) {
                            find_btn_and_set_letter(i);
                        }
                        if_can_touch = true; func_view("tips_block","gone");
                        // All cells after the revealed prefix are now empty, so the count drops
                        // back to the prefix length.
                        open_letters = first_tip_progress;

                        // Tip 2 is disabled for the rest of this word; next_question re-enables
                        // it.
                        findViewById(getResources().getIdentifier("tip2", "id", getPackageName())).setBackgroundResource(R.drawable.tip_2);
                        func_view("tip2", "false");

                    break;
            }
            break; } }
//////////////////////////////////////////////////////////////////// пополнение монет /////////////////////////////////

    public void correct_coins(String minus_plus, int amount){
        // Only "plus" and "minus" change the total; any other string just refreshes the display
        // and re-saves the value. No lower bound is enforced here; the tip handlers check the
        // balance first.
        switch (minus_plus){
            case "plus":
                ScaMenLev.num_coins_main += amount;
                break;
            case "minus":
                ScaMenLev.num_coins_main -= amount;
                break;
        }
        set_text_on_view("coins_num", ""+ScaMenLev.num_coins_main, "TextView");
        editor = ScaMenLev.lSettings.edit();
        // The coin total is saved under COINS_OPEN_, where ScaMenLev reads it back; LEVEL_OPEN_
        // holds progress. Keep these keys distinct.
        editor.putString(ScaMenLev.COINS_OPEN_, ""+ScaMenLev.num_coins_main);
        editor.apply();
    }

    /**
     * Hides the offer table and lets letter taps through again.
     */
    public void close_buy_coins (View v) {
func_view("no_table","gone");
        if_can_touch = true; }

    //////////////////////////////////////////// правильный ответ  //////////////////////////////////////
    private void true_answer_func() {
        // Both input flags are cleared so no letters or tips can change the solved word until
        // next_question.
        if_can_touch = false;
        if_can_touch2 = false;
        func_view("letters_block","invisible");
        func_view("true_answer","visible");
       correct_coins("plus",10);
        // level_open 99 means word w100 was just solved, so the next button leads back to the menu
        // instead of a new word.
        if (ScaMenLev.level_open == 99) {
            set_text_on_view("next_button", ""+getResources().getString(R.string.in_menu), "Button");
        }
    }
    public void next_question (View v) {
main_pic.setImageResource(android.R.color.transparent);
        // The final level returns to the menu without advancing level_open.
        if (ScaMenLev.level_open == 99){
        startActivity(new Intent(this, ScaMenLev.class));
        } else {
    after = 0;
     full_show++;

    // With after at 0, start() calls onFinish at once, so the reset runs inside this click.
    new CountDownTimer(after, after) {
        public void onTick(long millisUntilFinished) { }
        public void onFinish() {
    ScaMenLev.level_open++;
    editor = ScaMenLev.lSettings.edit();
    editor.putString(ScaMenLev.LEVEL_OPEN_, ""+ScaMenLev.level_open);
    editor.apply();
                // Tip 2 may have been used up on the previous word, so it is restored here.
                findViewById(getResources().getIdentifier("tip2", "id", getPackageName())).setBackgroundResource(R.drawable.tip_2);
                func_view("tip2", "true");

            if_can_touch = true; if_can_touch2 = true;
           func_view("letters_block","visible"); func_view("true_answer","invisible");
           image_id = getResources().getIdentifier("alf4", "drawable", getPackageName());
            // true_word still holds the solved word at this point, so exactly its answer cells are
            // cleared and hidden before set_new_word replaces it.
            for (int i = 0; i < true_word.length(); i++) {
                set_text_on_view("a"+(i+1),"","Button");
                func_view("a"+(i+1), "gone");
                set_background("a"+(i+1),image_id);
            }
            // letters_list must be cleared here, because set_new_word appends twelve new entries
            // and reads from index 0.
            open_letters = 0; first_tip_progress = 0; letters_list.clear();
            for (int i = 0; i < 12; i++) { set_text_on_view("l"+(i+1),"","Button"); func_view("l"+(i+1), "true"); }
            set_new_word(ScaMenLev.level_open+1); }
    }.start();}
    }
///////////////////////////////////////////////////////// закрытие таблицы с предложением перейти к 100 уровнню  //////////////////
    public void closse_no_table (View v) {
        // Yes writes 100 coins and level 0 only to the saved preferences before opening ScaMenLev;
        // the static counters in ScaMenLev are left unchanged here.
        switch (v.getId()) {
            case R.id.no_no: func_view("no_table","gone"); if_can_touch = true; break;
            case R.id.no_yes:
                editor = ScaMenLev.lSettings.edit();
                editor.putString(ScaMenLev.COINS_OPEN_, "100");
                editor.putString(ScaMenLev.LEVEL_OPEN_, "0");
                editor.apply();
                startActivity(new Intent(this, ScaMenLev.class));
                    break;
        }
    }
    //////////////////////// фу-ция поиска свободной кнопки для вставки буквы
    private void find_btn_and_set_letter(int number_letter) {
        // Picks random buttons l1 to l12 until an empty one is found, recursing on each miss. It
        // needs at least one empty button, or it recurses without end; tip 2 clears all twelve and
        // places at most eleven letters, so room always remains.
        num_count = rnd.nextInt(12) + 1;
        if ("".contains(((Button) findViewById(getResources().getIdentifier("l" + num_count, "id", getPackageName()))).getText())) {
            set_text_on_view("l"+num_count, ""+true_word.charAt(number_letter), "Button");
            func_view("l"+num_count, "true");
          } else {find_btn_and_set_letter(number_letter);} }

    private void set_text_on_view(String view_id, String view_text, String view_kind) {
        // An unrecognised view_kind does nothing.
        switch (view_kind) {
            case "TextView": ((TextView)findViewById(getResources().getIdentifier(view_id, "id", getPackageName()))).setText(view_text); break;
            case "Button": ((Button)findViewById(getResources().getIdentifier(view_id, "id", getPackageName()))).setText(view_text); break;
        }
    }




    private void set_background(String view_id, int bg_id) {
        findViewById(getResources().getIdentifier(view_id, "id", getPackageName())).setBackgroundResource(bg_id);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // A positive use_event is credited as coins and counted as one finished task in event_num.
        // A reward of 50 or 30 also creates the YouTube or Google Play stars key, which
        // no_coins_func checks with contains to hide that task, so the stored "0" value itself is
        // never read there.
        if (use_event > 0) {
            correct_coins("plus",use_event);
            ScaMenLev.event_num++;
            editor = ScaMenLev.lSettings.edit();
            editor.putString(ScaMenLev.EVENTS_, ""+ScaMenLev.event_num);
            if (use_event == 50 ) editor.putString(ScaMenLev.YOUTUBE_COINS_,"0");
            if (use_event == 30 ) editor.putString(ScaMenLev.GPSTARS_COINS_,"0");
            editor.apply();
        }
    }


    /**
     * Back always goes to the ScaMenLev menu through back_func rather than the default back-stack
     * behaviour.
     */
    @Override
    public void onBackPressed() { back_func(null); }

    /**
     * Also wired as a button handler; the view argument is unused, so null works.
     */
    public void back_func (View v){
        startActivity(new Intent(this, ScaMenLev.class));
        finish();
    }
///////////////////////////////////////  для Полноэкранной тизерной рекламы  /////////////////////////////////
    private InterstitialAd createAdmobFullAd() {
        final InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {}
            @Override public void onAdOpened() {}
            // Reloading on close keeps a fresh ad ready for the next showAdmobInterstitial call.
            @Override public void onAdClosed(){ loadAdmobAd(); }
        }); return mInterstitialAd; }
    private void loadAdmobAd() { mInterstitialAdMob.loadAd(new AdRequest.Builder().build()); }
    /**
     * Does nothing unless an ad has finished loading.
     */
    private void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show(); } }
}
