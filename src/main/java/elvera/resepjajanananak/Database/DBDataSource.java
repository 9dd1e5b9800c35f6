/*
 * Wraps the SQLite table defined in DBHelper that stores the app's recipe articles. Callers
 * construct it, call open() to get a writable database, then insert, query and update rows, and
 * call close() when done. Every query walks its cursor through cursorToData, which turns one row
 * into an ArtikelModel marked with view type 1. Rows form a two-level tree through the kategori
 * column, which holds the _id of a parent row or 0. The favorite and search queries use that link
 * to also return the parents of matching rows.
 */
package elvera.resepjajanananak.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;

import elvera.resepjajanananak.Model.ArtikelModel;

public class DBDataSource
{
    /**
     * Stays null until open() runs, so every data method below needs open() to be called first.
     */
    private SQLiteDatabase database;
    private DBHelper dbHelper;
    public DBDataSource(Context context){ dbHelper = new DBHelper(context); }
    public void open() throws SQLException
    {
        database = dbHelper.getWritableDatabase();
    }
    public void close()
    {
        // Closing the helper also closes the database that open() returned; a later open() gets a
        // fresh one from the helper.
        dbHelper.close();
    }
    /**
     * Returns the new row's _id as text, or "-1" when SQLite's insert fails. SplashScreen stores
     * this id as the kategori of the child rows that follow.
     */
    public String inputData(ArtikelModel artikelModel)
    {
        ContentValues values = new ContentValues();
        values.put(DBHelper.COLUMN_JUDUL, artikelModel.getJudul());
        values.put(DBHelper.COLUMN_GAMBAR, artikelModel.getGambar());
        values.put(DBHelper.COLUMN_KONTEN, artikelModel.getKonten());
        values.put(DBHelper.COLUMN_KATEGORI, artikelModel.getKategori());
        values.put(DBHelper.COLUMN_FAVORIT, artikelModel.getFavorit());
        long insertId = database.insert(DBHelper.TABLE_NAME, null, values);
        return String.valueOf(insertId);
    }
    /**
     * Reads columns by position. This works because the queries pass a null projection and so get
     * every column in CREATE TABLE order (_id, judul, gambar, isi, kategori, favorit); adding or
     * reordering columns in DBHelper shifts these indexes.
     */
    private ArtikelModel cursorToData(Cursor cursor)
    {
        ArtikelModel artikelModel = new ArtikelModel();
        artikelModel.setId(cursor.getInt(0));
        artikelModel.setJudul(cursor.getString(1));
        artikelModel.setGambar(cursor.getString(2));
        artikelModel.setKonten(cursor.getString(3));
        artikelModel.setKategori(cursor.getString(4));
        artikelModel.setFavorit(cursor.getString(5));
        // View type 1 marks a real article row; the fragments insert blank models with view type 3
        // between these rows.
        artikelModel.setViewType(1);
        return artikelModel;
    }
    public ArrayList<ArtikelModel> getArtikel()
    {
        ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(DBHelper.TABLE_NAME);

        // With a null projection, selection and order, this returns every row in whatever order
        // SQLite scans them.
        Cursor cursor = queryBuilder.query(database, null, null, null,null,  null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ArtikelModel artikelModel = cursorToData(cursor);
            artikelModelArrayList.add(artikelModel);
            cursor.moveToNext();
        }
        cursor.close();
        return artikelModelArrayList;
    }
    public ArrayList<ArtikelModel> getFavorit()
    {
        ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(DBHelper.TABLE_NAME);

        // Selects favorite rows plus every row whose _id appears as the kategori of a favorite
        // row, which are their parent rows. For example, if row 5 with kategori 2 is marked 'Y',
        // both rows 5 and 2 are returned, sorted by _id.
        String selName = "favorit = 'Y'";
        selName = selName + " OR "+DBHelper.COLUMN_ID + " IN (SELECT "+ DBHelper.COLUMN_KATEGORI +" FROM "+
                DBHelper.TABLE_NAME +" WHERE " + DBHelper.COLUMN_FAVORIT+"='Y')";
        String sortorder = DBHelper.COLUMN_ID +" ASC ";
        Cursor cursor = queryBuilder.query(database, null, selName, null, null, null, sortorder);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ArtikelModel artikelModel = cursorToData(cursor);
            artikelModelArrayList.add(artikelModel);
            cursor.moveToNext();
        }
        cursor.close();
        return artikelModelArrayList;
    }
    public ArrayList<ArtikelModel> cariData(String cari)
    {
        ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(DBHelper.TABLE_NAME);

        // Matches the term anywhere in the title or content. The subquery repeats the same two
        // conditions to also pull in the parent rows of the matches, which is why four values are
        // bound.
        String selName = DBHelper.COLUMN_JUDUL + " LIKE ? OR "+
                         DBHelper.COLUMN_KONTEN + " LIKE ?";
        selName = selName + " OR "+DBHelper.COLUMN_ID + " IN (SELECT "+ DBHelper.COLUMN_KATEGORI +" FROM "+
                DBHelper.TABLE_NAME +" WHERE " + selName+")";
        // search text is bound as arguments, once per placeholder
        String pola = "%" + cari + "%";
        // The % wildcards go into the argument rather than the SQL, so the term "gula" matches
        // "Kue Gula Merah"; SQLite's LIKE ignores case for ASCII letters.
        String[] selArgs = {pola, pola, pola, pola};
        String sortorder = DBHelper.COLUMN_ID +" ASC ";
        Cursor cursor = queryBuilder.query(database, null, selName, selArgs, null, null, sortorder);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ArtikelModel artikelModel = cursorToData(cursor);
            artikelModelArrayList.add(artikelModel);
            cursor.moveToNext();
        }
        cursor.close();
        return artikelModelArrayList;
    }
    public ArrayList<ArtikelModel> getMore(Integer id)
    {
        ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(DBHelper.TABLE_NAME);
        // Pages forward by _id, so an id of 12 yields rows 13 through 18 when they exist.
        String selName = DBHelper.COLUMN_ID+">"+ id;
        // LIMIT 6 is appended to the ORDER BY text because this query overload has no limit
        // parameter.
        String sortorder = DBHelper.COLUMN_ID +" ASC LIMIT 6";
        Cursor cursor = queryBuilder.query(database, null, selName, null, null, null, sortorder);
        cursor.moveToFirst();
        while (!cursor.isAfterLast())
        {
            ArtikelModel artikelModel = cursorToData(cursor);
            artikelModelArrayList.add(artikelModel);
            cursor.moveToNext();
        }
        cursor.close();
        return artikelModelArrayList;
    }
    /**
     * Sets favorit to 'Y' on the row with this _id, the flag getFavorit filters on; an id that
     * matches no row changes nothing.
     */
    public void simpanFavorit(Integer id)
    {
        String strFilter = DBHelper.COLUMN_ID+"="+id;
        ContentValues args = new ContentValues();
        args.put(DBHelper.COLUMN_FAVORIT, "Y");
        database.update(DBHelper.TABLE_NAME, args, strFilter, null);
    }
    /**
     * Puts the flag back to 'N', the same value SplashScreen gives every seeded row.
     */
    public void hapusFavorit(Integer id)
    {
        String strFilter = DBHelper.COLUMN_ID+"="+id;
        ContentValues args = new ContentValues();
        args.put(DBHelper.COLUMN_FAVORIT, "N");
        database.update(DBHelper.TABLE_NAME, args, strFilter, null);
    }
    /**
     * Deletes every row but keeps the table; with AUTOINCREMENT, new _id values continue past the
     * old maximum instead of restarting at 1.
     */
    public void hapusData()
    {
        database.delete(DBHelper.TABLE_NAME, null, null);
    }
}
