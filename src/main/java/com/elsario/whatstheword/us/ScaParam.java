/*
 * Sets a view's visibility or enabled state from one of the keywords visible, invisible, gone,
 * true or false.
 */
package com.elsario.whatstheword.us;

import android.view.View;

public class ScaParam {


    public static void set_vis_enable_btn(View view, String func) {
        // Any other keyword leaves the view unchanged, and a null keyword throws
        // NullPointerException, as a switch on a null String does.
        switch (func) {
            case "visible":
                //Делаем кнопку видимой
                view.setVisibility(View.VISIBLE);
                break;
            case "invisible":
                //Делаем кнопку невидимой
                view.setVisibility(View.INVISIBLE);
                break;
            case "gone":
                //Удаляем кнопку из разметки
                view.setVisibility(View.GONE);
                break;
            case "true":
                view.setEnabled(true);
                break;
            case "false":
                view.setEnabled(false);
                break;
        }
    }
}
