/*
 * Receives one of ProgramButton's state constants when an EditMode button is clicked.
 */
package cn.mitano.dalrivan.aldes.utils.air_program;

interface OnSelectedModeListener {
    void onSelectedMode(int mode);
}
