/*
 * Lets one RadioGroup notify several handlers: set this object as the group's listener, register
 * handlers with addOnCheckedChangeListener, and each check change is forwarded to all of them.
 */
package com.dalrivan.keyrnel.ui_lib.multiple_listener;

import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class OnCheckChangeListener implements RadioGroup.OnCheckedChangeListener {

    List<RadioGroup.OnCheckedChangeListener> mListeners = new ArrayList<>();


    public void addOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Listeners run synchronously in the order they were added, and an exception from one skips
     * the rest.
     */
    @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        for (RadioGroup.OnCheckedChangeListener listener : mListeners) {
            listener.onCheckedChanged(radioGroup, checkedId);
        }
    }
}
