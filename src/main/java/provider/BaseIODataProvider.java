/*
 * Stores a whole list as one serialized object in a private app file, so subclasses only choose
 * the file name. Each save rewrites the file and each read deserializes a fresh list, so a caller
 * must save after changing what read returned.
 */
package provider;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Keeps one list in the app's private files, under getName(), by Java serialization.
 */
public abstract class BaseIODataProvider<T> {

    private Context context;

    public BaseIODataProvider(Context context) {
        this.context = context;
    }

    protected abstract String getName();

    @SuppressWarnings("unchecked")
    protected ArrayList<T> read() {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(getName()))) {
            return (ArrayList<T>) in.readObject();
        } catch (FileNotFoundException e) {
            return new ArrayList<T>();
        } catch (Exception e) {
            // Any other failure, such as a corrupt file, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public void save(ArrayList<T> list) {
        // MODE_PRIVATE replaces the file's contents, so the list written here becomes the whole
        // stored state.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(getName(), Context.MODE_PRIVATE))) {
            out.writeObject(list);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
