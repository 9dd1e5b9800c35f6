/*
 * Defines the artikel table's name and columns, and creates the table the first time the database
 * file is opened. When the version changes, it drops the table and rebuilds it empty, so
 * SplashScreen's empty-table check seeds it again from the JSON asset.
 */
package elvera.resepjajanananak.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "artikel";

    public static final String COLUMN_ID          = "_id";
    public static final String COLUMN_JUDUL      = "judul";
    public static final String COLUMN_GAMBAR       = "gambar";
    public static final String COLUMN_KONTEN       = "isi";
    /**
     * Holds a parent row's _id, or 0 for top-level rows. The value is written as text, but the
     * column's integer affinity stores numeric text as an integer, which lets the IN subqueries in
     * DBDataSource compare it with _id.
     */
    public static final String COLUMN_KATEGORI     = "kategori";
    public static final String COLUMN_FAVORIT      = "favorit";

    /**
     * Raising this makes onUpgrade run on existing installs, which discards every stored row,
     * including favorites.
     */
    private static final int db_version = 1;
    private static final String db_name = "masterresep.db";
    private static final String db_create_table = "create table "
            + TABLE_NAME + "("
            + COLUMN_ID + " integer primary key autoincrement, "
            + COLUMN_JUDUL + " varchar(255) null, "
            + COLUMN_GAMBAR + " varchar(255) null, "
            + COLUMN_KONTEN + " LONGTEXT null,"
            + COLUMN_KATEGORI + " integer(11) NULL,"
            + COLUMN_FAVORIT + " varchar(1) NULL"
            + ");";

    public DBHelper(Context context) {
        super(context, db_name, null, db_version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(db_create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DBHelper.class.getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
