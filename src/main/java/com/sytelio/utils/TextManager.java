package com.sytelio.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Turns a word into one TextView per character, so that the splash can reveal them one by one.
 */
public class TextManager {

    private final Context mContext;

    public TextManager(Context context) {
        mContext = context;
    }

    /**
     * Adds a hidden letter view to the layout for each character of the word, the space included.
     * Each view is as wide as its text. Letters that fade in start fully transparent.
     */
    public void addLettersFromWord(String word, LinearLayout layout, boolean fadeIn) {
        for (int i = 0; i < word.length(); i++) {
            TextView letter = new TextView(mContext);
            letter.setText(String.valueOf(word.charAt(i)));
            letter.setTextColor(Color.BLACK);
            letter.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            letter.setLayoutParams(new LinearLayout.LayoutParams(letter.getMeasuredWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            letter.setVisibility(View.INVISIBLE);
            letter.setAlpha(fadeIn ? 0f : 1f);
            layout.addView(letter);
        }
    }

    /**
     * Appends the letters of the layout to the list, in order.
     */
    public void getAllLettersFromLayout(LinearLayout layout, List<TextView> letters) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            letters.add((TextView) layout.getChildAt(i));
        }
    }
}
