/*
 * Callback contract for a single, argument-free preset-program notification.
 */
package cn.mitano.dalrivan.aldes.pop_in.listener;

public interface OnPresetProgramListener {

    void onPresetProgram();
}
