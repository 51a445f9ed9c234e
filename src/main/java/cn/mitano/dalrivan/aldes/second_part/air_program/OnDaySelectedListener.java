package cn.mitano.dalrivan.aldes.second_part.air_program;

/**
 * Receives the Monday-first index, 0 to 6, of a single selected day.
 */
interface OnDaySelectedListener {
    public void onDaySelected(int index);
}
