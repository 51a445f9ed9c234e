/*
 * Lets one View deliver each click to several handlers: set this object as the view's click
 * listener, then add handlers to it.
 */
package com.dalrivan.keyrnel.ui_lib.multiple_listener;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OnClickListener implements View.OnClickListener {

    List<View.OnClickListener> mListeners = new ArrayList<>();


    /**
     * Duplicates are kept and called once per addition.
     */
    public void addOnClickListener(View.OnClickListener listener) {
        mListeners.add(listener);
    }

    /**
     * Handlers run in insertion order, and an exception from one stops the remaining calls.
     */
    @Override public void onClick(View view) {
        for (View.OnClickListener listener : mListeners) {

            listener.onClick(view);
        }
    }
}
