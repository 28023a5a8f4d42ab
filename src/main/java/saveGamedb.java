/*
 * Keeps a list of strings in the device record store. writeRecord encodes the current fileName
 * array as an int count followed by one writeUTF per string and adds it as a new record.
 * readAllRecords decodes records back into fileName, getNumRecords counts them and deletedb drops
 * the whole store. Writing never replaces a record, so the store grows by one record per
 * writeRecord until deletedb.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The saved game: records of strings in one record store. A record holds the count, then each
 * string.
 */
public class saveGamedb {

    static final String storeName = "SquareNinjaDB";
    /**
     * Starts empty, so a writeRecord before any setFileName stores a record holding only a zero
     * count.
     */
    private String[] fileName = new String[0];

    public void setFileName(String[] names) {
        // Keeps the caller's array itself, so changes the caller makes to it later show up in the
        // next writeRecord.
        fileName = names;
    }

    public String[] getFileName() {
        return fileName;
    }

    public void writeRecord() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(fileName.length);
            for (int i = 0; i < fileName.length; i++) {
                // A null element makes writeUTF throw. The catch then prints it and no record is
                // added for that call.
                out.writeUTF(fileName[i]);
            }
            byte[] data = bytes.toByteArray();
            // Passing true creates the store on first use, so reading or counting before any write
            // finds an empty store instead of failing.
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            rs.addRecord(data, 0, data.length);
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every record in turn; getFileName then returns the strings of the last one read.
     */
    public void readAllRecords() {
        try {
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            RecordEnumeration records = rs.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                String[] names = new String[in.readInt()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = in.readUTF();
                }
                // When the store has no records the loop never runs and fileName keeps whatever it
                // held before. A record that fails to decode ends the loop through the catch.
                fileName = names;
            }
            records.destroy();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getNumRecords() {
        int num = 0;
        try {
            RecordStore rs = RecordStore.openRecordStore(storeName, true);
            num = rs.getNumRecords();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num;
    }

    public void deletedb() {
        try {
            // A store that does not exist is ignored quietly, so calling deletedb twice prints
            // nothing.
            RecordStore.deleteRecordStore(storeName);
        } catch (RecordStoreNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
