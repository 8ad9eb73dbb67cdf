/*
 * Stores selectedOption as one int in record 1 of the record store "prefs", which is created on
 * first use. load and save open and close the store on each call. Any failure is swallowed: a
 * failed load leaves selectedOption at -1, and a failed save leaves the store as it was.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The stored choices, kept in one record of a MIDP record store.
 */
public class Preferences {

    private static final String STORE = "prefs";
    /**
     * Created on the first getInstance call.
     */
    private static Preferences instance;

    public static Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    /**
     * Leaves selectedOption at -1 when nothing was stored.
     */
    public void load() {
        GameContext.selectedOption = -1;
        try {
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // Record ids start at 1, so the only record is 1.
            if (store.getNumRecords() > 0) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                GameContext.selectedOption = in.readInt();
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeInt(GameContext.selectedOption);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE, true);
            // The first save adds the record, which takes id 1 in an empty store; later saves
            // overwrite it.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }
}
