/*
 * Single no-argument callback, so implementers receive the call but no values.
 */
package cn.mitano.dalrivan.aldes.utils;

public interface OnDateTimeSetListener {
    void onDateTimeSet();
}
