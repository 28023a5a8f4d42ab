/*
 * Round-trips one record of four strings through saveGamedb in the emulator's in-memory record
 * store, reading it back with a second instance.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class SaveGamedbTest {

    @BeforeClass
    public static void startGame() throws Exception {
        Phone.start();
    }

    @Test
    public void aRecordOfStringsIsReadBackAndDeleted() {
        saveGamedb db = new saveGamedb();
        // Deleting twice shows that deleting an already empty store does no harm, and it starts
        // the test from zero records.
        db.deletedb();
        db.deletedb();
        assertEquals(0, db.getNumRecords());
        String[] saved = {"2", "120", "0", "0"};
        db.setFileName(saved);
        db.writeRecord();
        assertEquals(1, db.getNumRecords());

        saveGamedb other = new saveGamedb();
        other.readAllRecords();
        assertArrayEquals(saved, other.getFileName());
        other.deletedb();
        assertEquals(0, db.getNumRecords());
    }
}
