/*
 * Tests how DatabaseHelper installs the bundled trick database and carries the appreso and
 * preferito marks across a version upgrade and out of an older file in the files folder. row
 * formats one row as nome, appreso and preferito, e.g. Serpentina 1 0.
 */
package com.bravonia.slalomcoachlite.database;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bravonia.slalomcoachlite.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J14: installing the trick database and keeping the user's marks over an upgrade. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static String row(SQLiteDatabase db, int id) {
        // The id is bound as a string parameter, and the cursor closes with the try block.
        try (Cursor c = db.rawQuery("SELECT nome, appreso, preferito FROM varianti WHERE _id=?", new String[]{"" + id})) {
            // Expects the id to exist; with no row, getString fails.
            c.moveToFirst();
            return c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2);
        }
    }

    @Test
    public void anUpgradeReinstallsTheDatabaseAndKeepsTheMarks() throws Exception {
        SQLiteDatabase db = DatabaseHelper.getInstance(app).getWritableDatabase();
        assertEquals("Serpentina 1 0", row(db, 1));
        // Marks on row 2 and a changed name on row 5 make kept marks distinguishable from
        // reinstalled content.
        db.execSQL("UPDATE varianti SET appreso=1, preferito=1 WHERE _id=2");
        db.execSQL("UPDATE varianti SET nome='vecchio' WHERE _id=5");
        // Lowering the stored version to 5 makes the next open see an upgrade to 6.
        db.setVersion(5);
        db.close();

        // Resetting drops the singleton, so the helper opens the file again and runs the upgrade.
        AppState.reset();
        db = DatabaseHelper.getInstance(app).getReadableDatabase();
        assertEquals(6, db.getVersion());
        // Row 5 has its shipped name back, row 2 keeps both marks, and row 3, untouched here,
        // shows the shipped 0 1.
        assertEquals("Ruota di carro 0 0", row(db, 5));
        assertEquals("Incrocio avanti 1 1", row(db, 2));
        assertEquals("Pesce 0 1", row(db, 3));
    }

    @Test
    public void learnedMarksOfTheOlderDatabaseInTheFilesFolderCarryOver() throws Exception {
        // An older copy is planted in the files folder from the same asset.
        File old = new File(app.getFilesDir(), "slalomcoachlitedb.db");
        try (InputStream in = app.getAssets().open("slalomcoachlitedb.db"); FileOutputStream out = new FileOutputStream(old)) {
            in.transferTo(out);
        }
        SQLiteDatabase oldDb = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        oldDb.execSQL("UPDATE varianti SET appreso=1 WHERE _id=9");
        oldDb.close();

        SQLiteDatabase db = DatabaseHelper.getInstance(app).getReadableDatabase();
        // Row 9's mark came over from the old file, row 1 keeps its shipped mark, and the old file
        // is deleted once read.
        assertEquals("Volo 1 0", row(db, 9));
        assertEquals("Serpentina 1 0", row(db, 1));
        assertFalse(old.exists());
    }
}
