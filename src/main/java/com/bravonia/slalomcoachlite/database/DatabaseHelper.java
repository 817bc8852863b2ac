package com.bravonia.slalomcoachlite.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Classe helper per la gestione del database.
 *
 * Il database viene copiato da assets/slalomcoachlitedb.db.
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	// caratteristiche del database
	private Context context = null;
	/**
	 * Set by onCreate or onUpgrade during the constructor's getReadableDatabase call; it tells the
	 * constructor to copy the database file out of assets.
	 */
	private boolean needsCopy = false;
	private static DatabaseHelper instance = null;
	private static File database;

	private DatabaseHelper(final Context context) {
		super(context, "slalomcoachlitedb.db", null, 6);

		SQLiteDatabase db = null;

		this.context = context;
		database = this.context
				.getDatabasePath("slalomcoachlitedb.db");

		try {
			// Opening the database is what runs onCreate or onUpgrade. The connection is closed
			// before installDatabase overwrites the file underneath it.
			db = getReadableDatabase();
			if (db != null)
				db.close();

			if (needsCopy)
				installDatabase();

		} catch (SQLiteException e) {
		} finally {
			if (db != null && db.isOpen())
				db.close();
		}
	}

	/**
	 * Metodo usato per ricevere un'istanza del singleton DatabaseHelper.
	 *
	 * @param context
	 *            contesto di riferimento
	 * @return l'istanza del DatabaseHelper
	 */
	public static synchronized DatabaseHelper getInstance(final Context context) {
		// The application context is kept rather than an Activity, because the instance lives in a
		// static field. The synchronized modifier ensures only one instance is built.
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Effettua il restore dello stato "appreso" e "preferito" dei trucchi.
	 *
	 * @param appresi
	 *            array di id dei trucchi appresi
	 * @param favoriti
	 *            array di id dei trucchi preferiti
	 */
	private void restoreUserFlags(final int[] appresi, final int[] favoriti) {
		if (appresi != null && appresi.length > 0) {
			// step del restore dell'appreso
			SQLiteDatabase db = getWritableDatabase();

			// Every id is followed by a comma, so the last id is appended again to close the list.
			// For example, {3, 7} gives "3,7,7", and IN ignores the repeat.
			String ids = "";
			for (int i : appresi) {
				ids += i;
				ids += ",";
			}
			ids += appresi[appresi.length - 1];

			String updateAppresi = "UPDATE varianti SET appreso=1 WHERE _id IN ("
					+ ids + ")";

			try {
				db.execSQL(updateAppresi);
			} catch (SQLException e) {
				Log.d("updateAppresi",
						"Errore query udpateAppresi durante aggiornamento DB");
			}

			if (db != null && db.isOpen())
				db.close();
		}

		// A null array and an empty array are treated alike: no update is run.
		if (favoriti != null && favoriti.length > 0) {
			// step del restore dei preferiti
			SQLiteDatabase db = getWritableDatabase();

			String ids = "";
			for (int i : favoriti) {
				ids += i;
				ids += ",";
			}
			ids += favoriti[favoriti.length - 1];

			String updatePreferiti = "UPDATE varianti SET preferito=1 WHERE _id IN ("
					+ ids + ")";

			try {
				db.execSQL(updatePreferiti);
			} catch (SQLException e) {
				Log.d("updatePreferiti",
						"Errore query updatePreferiti durante aggiornamento DB");
			}

			if (db != null && db.isOpen())
				db.close();
		}
	}

	/**
	 * Legge gli id dei trucchi appresi.
	 *
	 * @return l'array contenente gli id dei trucchi
	 */
	private int[] readLearnedIds() {
		int indice = 0;
		int[] id_appresi = null;
		SQLiteDatabase originalDb = null;
		Cursor cursor = null;

		// in caso di aggiornamento del database dalla versione 1.0.3 va
		// "cancellato" il db originale
		String previousDatabase = context.getFilesDir().getAbsolutePath()
				+ "/slalomcoachlitedb.db";

		// The first step reads the learned ids from the database file in the files directory. That
		// file is deleted only when it held at least one learned row.
		try {
			// fase di vecchio database
			originalDb = SQLiteDatabase.openDatabase(previousDatabase, null,
					SQLiteDatabase.OPEN_READONLY);

			cursor = originalDb.rawQuery(
					"SELECT _id FROM varianti WHERE appreso=1", null);
			if (cursor.getCount() > 0) {
				id_appresi = new int[cursor.getCount()];

				indice = 0;
				while (cursor.moveToNext()) {
					id_appresi[indice] = cursor.getInt(0);
					indice++;
				}

				cursor.close();
				originalDb.close();

				boolean deleted = new File(previousDatabase).delete();
				if (!deleted) {
					Log.d("readLearnedIds()",
							"db 1.0.3 esistente ma non eliminabile");
				}
			} else {
				cursor.close();
				originalDb.close();
			}
		} catch (SQLiteException e) {
		}

		// When the current database can be read, this step replaces the array built by the
		// previous step. A failed open is swallowed and the earlier array, or null, is returned.
		try {
			// fase di upgrade del nuovo database
			originalDb = SQLiteDatabase.openDatabase(database.getPath(), null,
					SQLiteDatabase.OPEN_READONLY);

			cursor = originalDb.rawQuery(
					"SELECT _id FROM varianti WHERE appreso=1", null);
			id_appresi = new int[cursor.getCount()];

			indice = 0;
			while (cursor.moveToNext()) {
				id_appresi[indice] = cursor.getInt(0);
				indice++;
			}

			cursor.close();
			originalDb.close();
		} catch (SQLiteException e) {
			// A new, still empty database has no table: the query throws after the open.
			if (originalDb != null && originalDb.isOpen())
				originalDb.close();
		}

		return id_appresi;
	}

	/**
	 * Legge gli id dei trucchi preferiti.
	 *
	 * @return l'array contenente gli id dei trucchi
	 */
	private int[] readFavouriteIds() {
		SQLiteDatabase originalDb = null;
		Cursor cursor;
		int[] id_favoriti = null;
		int indice;

		// Returns null when the database cannot be opened, for example on a first install before
		// any file exists.
		try {
			originalDb = SQLiteDatabase.openDatabase(database.getPath(), null,
					SQLiteDatabase.OPEN_READONLY);

			cursor = originalDb.rawQuery(
					"SELECT _id FROM varianti WHERE preferito=1", null);
			id_favoriti = new int[cursor.getCount()];

			indice = 0;
			while (cursor.moveToNext()) {
				id_favoriti[indice] = cursor.getInt(0);
				indice++;
			}

			cursor.close();
			originalDb.close();
		} catch (SQLiteException e) {
			// A new, still empty database has no table: the query throws after the open.
			if (originalDb != null && originalDb.isOpen())
				originalDb.close();
		}

		return id_favoriti;
	}

	/**
	 * Setta la versione corretta del database al termine dell'installazione o
	 * aggiornamento.
	 */
	private void setDatabaseVersion() {
		SQLiteDatabase db = null;

		try {
			db = SQLiteDatabase.openDatabase(database.getAbsolutePath(), null,
					SQLiteDatabase.OPEN_READWRITE);

			// SQLiteOpenHelper compares user_version against the version passed to its
			// constructor. The copied asset file gets this value so later opens do not trigger
			// onUpgrade.
			String updateQuery = "PRAGMA user_version = 6";

			db.execSQL(updateQuery);
		} catch (SQLiteException e) {
			// nessun update
		} finally {
			if (db != null && db.isOpen())
				db.close();
		}
	}

	/**
	 * Installa o ritorna alla versione predefinita del database.
	 */
	public void installDatabase() {
		InputStream input = null;
		FileOutputStream output = null;

		// Flags must be read before the copy. Afterwards the file holds only the asset's defaults.
		int[] id_preferiti = readFavouriteIds();
		int[] id_appresi = readLearnedIds();

		AssetManager manager = context.getResources().getAssets();

		try {
			input = manager.open("slalomcoachlitedb.db");
			output = new FileOutputStream(database);

			byte[] buffer = new byte[1024];
			int bytesReaded;
			while ((bytesReaded = input.read(buffer)) != -1) {
				output.write(buffer, 0, bytesReaded);
			}
		} catch (IOException e) {
			// On a failed copy the streams are closed here, and version setting and flag restore
			// still run before returning.
			if (input != null) {
				try {
					input.close();
				} catch (IOException ex) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException ex) {
				}
			}

			// anche in caso di errore nella copia si imposta la versione e
			// si ripristinano preferiti e appresi
			setDatabaseVersion();

			restoreUserFlags(id_appresi, id_preferiti);

			needsCopy = false;
			return;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
		}

		setDatabaseVersion();

		restoreUserFlags(id_appresi, id_preferiti);

		needsCopy = false;
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		needsCopy = true;
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion) {
		needsCopy = true;
	}
}
