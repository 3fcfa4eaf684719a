/*
 * Single no-argument callback, onLoading, through which a loading event is announced.
 */
package interfaces;

public interface OnLoaderActionListener {
    void onLoading();
}
