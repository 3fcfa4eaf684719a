/*
 * Result sink for ServiceDataProvider: data plus a PropertyProvider type code, or an error
 * message.
 */
package interfaces;

public interface ReadyToSetView {
    void readyToSetData(Object data, int moduleid);
    void notReadyToSetData(String errorMessage);
}
