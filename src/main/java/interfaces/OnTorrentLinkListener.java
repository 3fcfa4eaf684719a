/*
 * Callback through which a finished link string is handed to its listener.
 */
package interfaces;

public interface OnTorrentLinkListener {
    void onLinkReady(String link);
}
