/*
 * Exercises the game's support code: saving and loading records through RecordStorage with
 * DataWriter and DataReader, ordering RankEntry values by time per type unit, and the fixed-point
 * sine and cosine table. The storage test calls Host.start first so that the emulator's record
 * store is available.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.FileInputStream;

import javax.microedition.rms.RecordStore;

import mlib2.core.DataReader;
import mlib2.core.DataWriter;
import mlib2.core.RecordStorage;

import org.junit.Test;

public class StorageTest {

    @Test
    public void recordsSaveLoadAndFallBackToResources() throws Exception {
	// MicroEmulator's record store, in memory
	Host.start();
	RecordStorage storage = new RecordStorage();
	DataWriter writer = new DataWriter();
	writer.writeInt(7);
	writer.writeInt(-1);
	assertTrue(storage.save("scores", writer));
	// Reset empties the writer, so the second save holds only the 9. Saving again under the same
	// name replaces the record rather than adding one, which the count of 1 below confirms.
	writer.reset();
	writer.writeInt(9);
	assertTrue(storage.save("scores", writer));
	RecordStore store = RecordStore.openRecordStore("scores", false);
	assertEquals(1, store.getNumRecords());
	store.closeRecordStore();
	DataReader reader = storage.load("scores");
	assertEquals(9, reader.readInt());
	// Past the end it reads zeros
	assertEquals(0, reader.readInt());

	// With no such store, the bundled resource of the name
	DataInputStream pak = new DataInputStream(new FileInputStream("target/classes/res/data.pak"));
	// The first int from the fallback must match the first int read straight from the built
	// resource file.
	assertEquals(pak.readInt(), storage.load("/res/data.pak").readInt());
	pak.close();
	assertNull(storage.load("/res/none"));

	assertTrue(storage.resetStore("room", 64));
	// A negative size is refused and returns false.
	assertFalse(storage.resetStore("room", -1));
	// No store is left behind but the saved one
	assertEquals(1, RecordStore.listRecordStores().length);
    }

    @Test
    public void rankComparesTimePerTypeUnit() {
	RankEntry a = new RankEntry();
	RankEntry b = new RankEntry();
	// 1000 * 90 / (9 * 10) and 1000 * 180 / (9 * 20) are both 1000
	a.timeValue = 90;
	b.typeIndex = 1;
	b.timeValue = 180;
	assertEquals(0, a.compareRank(b));
	b.timeValue = 181;
	// 1000 * 181 / 180 is 1005, more than a's 1000, so a compares lower.
	assertEquals(-1, a.compareRank(b));
	assertEquals(1, b.compareRank(a));
    }

    @Test
    public void trigTableInEveryQuadrant() {
	// Results are sine and cosine scaled by 256 for whole degrees. For example, sin(200) is -0.342
	// * 256 = -87.5, which becomes -87, and 390 wraps to 30.
	assertEquals(256, TrigTable.cos(0));
	assertEquals(180, TrigTable.sin(45));
	assertEquals(221, TrigTable.sin(60));
	assertEquals(180, TrigTable.sin(135));
	assertEquals(-128, TrigTable.cos(120));
	assertEquals(-87, TrigTable.sin(200));
	assertEquals(-128, TrigTable.cos(240));
	assertEquals(-256, TrigTable.sin(270));
	assertEquals(128, TrigTable.cos(300));
	assertEquals(128, TrigTable.sin(390));
    }

}
