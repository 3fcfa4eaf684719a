/*
 * Callback pair reporting whether a data save succeeded or failed.
 */
package interfaces;

public interface OnIODataListener {
    void onDataSaveSuccess();
    void onDataSaveFailure();
}
