package cn.mitano.dalrivan.aldes.second_part.air_program;

/**
 * Receives the pop-in's mode, checked against the edit dialog's reset and edit constants.
 */
public interface OnEditModeSelectedListener {
    void onEditModeSelection(int index);
}
