/*
 * Process-wide singleton that reads and updates the varianti SQLite table. It notifies its
 * observers whenever filters, search text or stored flags change. Query methods build SQL by
 * joining a category or search condition with buildFilterClause, which turns the learned,
 * difficulty and period filter state into extra conditions. loadGroups fills the shared TrickLists
 * list for a group type, grouped by category for type 0 or by difficulty for any other type.
 * queryVariants returns a flat cursor for search (2) or favourites (3). The trick and category
 * label columns come from stored language preferences at construction and again on reload.
 */
package com.bravonia.slalomcoachlite;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.bravonia.slalomcoachlite.database.DatabaseHelper;
import com.bravonia.slalomcoachlite.model.Trick;
import com.bravonia.slalomcoachlite.model.TrickGroup;
import com.bravonia.slalomcoachlite.model.TrickLists;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public final class VariantModel extends Observable {

    /**
     * Created lazily by the first getInstance call.
     */
    private static VariantModel instance;
    /**
     * Static and holding either "nome" or "eng_name", so every query uses whatever the latest
     * loadColumnNames call chose.
     */
    private static String trickNameColumn;
    private static String categoryNameColumn;
    /**
     * The learned filter adds appreso>=1; the difficulty and period filters add a condition only
     * when above zero.
     */
    private boolean learnedOnly;
    private int difficultyFilter;
    private int periodFilter;
    /**
     * Reassigned from the helper at the start of each query or update rather than kept from
     * construction.
     */
    private SQLiteDatabase database;
    private Context appContext;
    private DatabaseHelper dbHelper;
    /**
     * Starts empty, so name searches use LIKE '%' and match every row until setSearchText is
     * called.
     */
    private String searchText = "";
    private int sortOrder = 0;

    /**
     * appContext must be set before loadColumnNames, which reads preferences and resources through
     * it.
     */
    private VariantModel(Context context) {
        appContext = context;
        loadColumnNames();
        // Takes database from factory
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Stores the application context rather than the caller's. Later calls return the existing
     * instance and ignore the context passed.
     */
    public static VariantModel getInstance(Context context) {
        if (instance == null)
            instance = new VariantModel(context.getApplicationContext());
        return instance;
    }

    /**
     * Example: with learnedOnly true, difficulty 3 and period 2, the clause is "appreso>=1 AND
     * difficolta=3 AND periodo=2". With addLeadingAnd, it becomes " AND appreso>=1 AND
     * difficolta=3 AND periodo=2".
     */
    private String buildFilterClause(boolean addLeadingAnd) {
        String clause = "";
        if (learnedOnly) {
            clause += "appreso>=1";
            if (difficultyFilter > 0)
                clause += " AND difficolta=" + difficultyFilter;
        } else {
            if (difficultyFilter > 0)
                clause += "difficolta=" + difficultyFilter;
        }
        // Period is joined with AND only when an earlier condition was written. For example, not
        // learned, difficulty 0 and period 4 yields just "periodo=4".
        if (periodFilter > 0 && (learnedOnly || difficultyFilter > 0))
            clause += " AND periodo=" + periodFilter;
        else if (periodFilter > 0)
            clause += "periodo=" + periodFilter;
        // An empty clause stays empty even when a leading AND is requested, so nothing dangles
        // after the caller's condition.
        if (addLeadingAnd && clause.length() > 0)
            clause = " AND " + clause;
        return clause;
    }

    /**
     * Each preference selects a column: "italiano" in any letter case picks "nome" and any other
     * value picks "eng_name". A missing preference falls back to the string resource default.
     */
    private void loadColumnNames() {
        SharedPreferences mPrefs = appContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        Resources res = appContext.getResources();
        String language = mPrefs.getString("list_language_settings_categ", res.getString(R.string.language_settings_categorie_default));
        if (language.equalsIgnoreCase("italiano"))
            categoryNameColumn = "nome";
        else
            categoryNameColumn = "eng_name";

        language = mPrefs.getString("list_language_settings_trick", res.getString(R.string.language_settings_passi_default));
        if (language.equalsIgnoreCase("italiano"))
            trickNameColumn = "nome";
        else
            trickNameColumn = "eng_name";
    }

    /**
     * Category 2 matches the trick name against the search text, and category 3 keeps favourites.
     * Rows are sorted by difficulty. Columns come back in the order _id, name, difficolta,
     * appreso, preferito, which VariantCursorAdapter reads by index. The cursor is returned open.
     */
    public Cursor queryVariants(int category) {
        database = dbHelper.getReadableDatabase();
        String clause = "";
        if (category == 2) {
            if (searchText != null && !searchText.equals(""))
                clause = "varianti." + trickNameColumn + " LIKE " + "'%" + searchText.replace("'", "''") + "%'";
            else
                clause = "varianti." + trickNameColumn + " LIKE '%'";
        } else if (category == 3)
            clause = "preferito=1";
        return database.rawQuery("SELECT _id, " + trickNameColumn + ", difficolta, appreso, preferito " +
                "FROM varianti WHERE " + clause + buildFilterClause(true) + " ORDER BY difficolta", null);
    }

    /**
     * Observers are notified after the columns change, so any query they run afterwards uses the
     * new language.
     */
    public void reload() {
        loadColumnNames();
        setChanged();
        notifyObservers();
    }

    public void setFilters(boolean learned, int difficulty, int period) {
        this.learnedOnly = learned;
        this.difficultyFilter = difficulty;
        this.periodFilter = period;
        // java.util.Observable sends nothing from notifyObservers unless setChanged was called
        // first.
        setChanged();
        notifyObservers();
    }

    /**
     * Writes the learned and favourite flags for the row with the trick's id. Returns false for a
     * null trick or when no row matched. Observers are notified for any non-null trick, even if
     * zero rows changed.
     */
    public boolean updateVariant(Trick trick) {
        boolean result = true;
        if (trick != null) {
            database = dbHelper.getWritableDatabase();
            ContentValues variantUpdates = new ContentValues();
            // _id is included with the same value, so the update rewrites it unchanged.
            variantUpdates.put("_id", trick.getId());
            variantUpdates.put("appreso", trick.isLearned());
            variantUpdates.put("preferito", trick.isFavourite());
            String[] update = {String.valueOf(trick.getId())};
            int resultCount = database.update("varianti", variantUpdates, "_id=?", update);
            if (resultCount <= 0)
                result = false;
            setChanged();
            notifyObservers();
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Trims before storing, so whitespace-only input counts as empty and matches all rows. A null
     * text throws NullPointerException here. The method always returns true.
     */
    public boolean setSearchText(String text) {
        searchText = text.trim();
        setChanged();
        notifyObservers();
        return true;
    }

    /**
     * The singleton instance is kept, and every query method asks dbHelper for a database again.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Rebuilds the TrickLists list for groupType in place; GroupedTrickAdapter reads that same
     * list by position. Trick rows are built from columns in the order id, name, difficulty,
     * learned, favourite, period, link.
     */
    public void loadGroups(int groupType) {
        // Clearing first means groups from a previous load never mix with the new ones.
        TrickLists.getTrickList(groupType).clear();
        if (groupType == 0) {
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT _id, " + categoryNameColumn + " FROM categorie", null);
            // Per ogni categoria...
            while (cursor.moveToNext()) {
                String clause = "";
                if (searchText != null && !searchText.equals(""))
                    clause = " AND varianti." + trickNameColumn + " LIKE " + "'%" + searchText.replace("'", "''") + "%'";
                // Selezione le varianti di quella categoria...
                Cursor variants = database.rawQuery("SELECT DISTINCT varianti._id AS id_variante, varianti." + trickNameColumn + " AS nome_variante, " +
                        "difficolta, appreso, preferito, periodo, link " +
                        "FROM categorie, varianti WHERE categoria=categorie._id " +
                        "AND varianti.categoria=" + cursor.getInt(0) + clause + buildFilterClause(true), null);
                // e raggruppo in un tab che ha lo stesso nome delle categorie
                List<Trick> rows = new ArrayList<>();
                while (variants.moveToNext()) {
                    rows.add(new Trick(variants.getInt(0), variants.getString(1), variants.getInt(2), variants.getInt(3), variants.getInt(4),
                            variants.getInt(5), variants.getString(6)));
                }
                variants.close();
                // Categories with no matching tricks are left out, so group positions count only
                // non-empty groups.
                if (rows.size() > 0)
                    TrickLists.getTrickList(groupType).add(new TrickGroup(cursor.getString(1), rows));
            }
            cursor.close();
        } else {
            database = dbHelper.getReadableDatabase();
            String clause;
            if (searchText != null && !searchText.equals(""))
                clause = "varianti." + trickNameColumn + " LIKE " + "'%" + searchText.replace("'", "''") + "%'";
            else
                clause = "varianti." + trickNameColumn + " LIKE '%'";
            // Lists only the levels that have a matching trick, in ascending order. Each level
            // becomes one group.
            Cursor cursor = database.rawQuery("SELECT DISTINCT difficolta FROM varianti WHERE " + clause + buildFilterClause(true) + " ORDER BY difficolta", null);
            // Per ogni difficoltà...
            while (cursor.moveToNext()) {
                Cursor variants = database.rawQuery("SELECT varianti._id AS id_variante, varianti." + trickNameColumn + " AS nome_variante, " +
                        "difficolta, appreso, preferito, periodo, link " +
                        "FROM categorie, varianti WHERE varianti.difficolta=" + cursor.getInt(0) + " " +
                        "AND categoria=categorie._id AND " + clause + buildFilterClause(true), null);
                List<Trick> rows = new ArrayList<>();
                while (variants.moveToNext()) {
                    rows.add(new Trick(variants.getInt(0), variants.getString(1), variants.getInt(2), variants.getInt(3), variants.getInt(4),
                            variants.getInt(5), variants.getString(6)));
                }
                variants.close();
                if (rows.size() > 0)
                    TrickLists.getTrickList(groupType).add(new TrickGroup(String.valueOf(cursor.getInt(0)), rows));
            }
            cursor.close();
        }

    }

    /**
     * Returns null when no row has the id or when the query throws SQLiteException. Only the first
     * row is read.
     */
    public Trick getVariantById(int id) {
        Trick variant = null;
        database = dbHelper.getReadableDatabase();
        try {
            Cursor c = database.rawQuery("SELECT _id, " + trickNameColumn + ", difficolta, appreso, preferito, periodo, link" +
                    " FROM varianti WHERE _id=" + id, null);
            if (c.getCount() > 0) {
                c.moveToFirst();
                variant = new Trick(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4),
                        c.getInt(5), c.getString(6));
            }
            c.close();
        } catch (SQLiteException e) {
            Log.v("VariantModel.getVariantById", "Query SQL errata");
        }
        return variant;
    }

    public boolean getLearnedOnly() {
        return learnedOnly;
    }

    /**
     * Returns 0 when no difficulty filter is set.
     */
    public int getDifficulty() {
        return difficultyFilter;
    }

    public int getPeriod() {
        return periodFilter;
    }

}
