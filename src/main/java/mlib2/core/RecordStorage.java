/*
 * Saves and loads a single data record, record 1, in a named MIDP record store. When the store
 * cannot be read, load falls back to a bundled resource of the same name and returns null if
 * neither exists. save creates the store and its record on first use and overwrites record 1 after
 * that.
 */
package mlib2.core;

import java.io.InputStream;

import javax.microedition.rms.RecordStore;

public final class RecordStorage {
    public final DataReader load(String name) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, false);
            DataReader reader = new DataReader(store.getRecord(1));
            // getRecord hands back its own byte array, so the reader stays usable after the store
            // is closed.
            store.closeRecordStore();
            return reader;
        } catch (Throwable ex) {
            closeQuietly(store);
            InputStream resourceStream;
            if ((resourceStream = getClass().getResourceAsStream(name)) == null) {
                return null;
            }
            return new DataReader(resourceStream);
        }
    }

    public final boolean save(String name, DataWriter writer) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                // In a new store the first added record gets id 1, which load and later saves rely
                // on.
                store.addRecord(writer.toByteArray(), 0, writer.size());
            } else {
                store.setRecord(1, writer.toByteArray(), 0, writer.size());
            }
            store.closeRecordStore();
            return true;
        } catch (Throwable t) {
            closeQuietly(store);
            return false;
        }
    }

    /**
     * Creates the store if needed, writes a zero-filled record of size bytes into it if it is
     * empty, then deletes the whole store. Returns true only when every step succeeds, and still
     * tries to delete the store on failure.
     */
    public final boolean resetStore(String name, int size) {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(name, true);
            byte[] data = new byte[size];
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
            RecordStore.deleteRecordStore(name);
            return true;
        } catch (Throwable t) {
            // A store that is still open cannot be deleted
            closeQuietly(store);
            try {
                RecordStore.deleteRecordStore(name);
            } catch (Throwable ignored) {
            }
            return false;
        }
    }

    // The store may be null or already closed; a failure to close is ignored
    private static void closeQuietly(RecordStore store) {
        try {
            store.closeRecordStore();
        } catch (Throwable ignored) {
        }
    }
}
