/*
 * Shows the splash layout and, when the artikel table is empty, fills it from the bundled JSON
 * asset before starting MainActivity. onCreate opens the data source and reads all rows. A
 * background thread seeds the table only if that read was empty, then waits three seconds, closes
 * the data source and launches MainActivity unless the activity is already finishing. onPause
 * finishes the activity, so leaving the splash early cancels the launch. Seeding runs getData,
 * then loadJSONFromAsset, then simpanToDb, which turns a flat JSON list into parent and child rows
 * through the kategori column.
 */
package elvera.resepjajanananak;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.Model.ArtikelModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SplashScreen extends Activity {
    /**
     * The parent _id written into each new row's kategori, where "0" means top level. Both of
     * these fields keep their values across every file in jsonFile.
     */
    String kategori = "0";
    /**
     * The _id of the most recent "kat" row, used as the parent of any "sub" row that follows it.
     */
    String kategori_temp = "0";
    List<String> jsonFile;
    private ArrayList<ArtikelModel> artikelModelArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        // The connection is opened here and closed by the timer thread once seeding is done.
        dataSource = new DBDataSource(this);
        dataSource.open();
        jsonFile = new ArrayList<>();
        jsonFile.add("ResepJajananAnak.json");

        // Read once on the main thread; the thread below only checks whether this list is empty.
        artikelModelArrayList = dataSource.getArtikel();
        // Splash screen pause time

        Thread timerThread = new Thread() {
            public void run() {
                //Display for 3 seconds
                try {
                    //cek table artikel kosong atau ngak
                    if(artikelModelArrayList.isEmpty()) {
                        getData();
                    }
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    dataSource.close();
                    //Start menu activity
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);

                    // Runs from finally, so MainActivity still starts if the sleep is interrupted,
                    // unless the user has left the splash and onPause finished it.
                    if (!isFinishing()) {
                        startActivity(intent);
                    }
                }
            }
        };
        timerThread.start();

    }
    @Override
    protected void onPause() {
        super.onPause();

        // stop splash page
        finish();
    }
    public void getData(){
        for(int i=0; i< jsonFile.size(); i++)
        {
            loadJSONFromAsset(jsonFile.get(i));
        }
    }
    public void loadJSONFromAsset(String jsonFile) {

        String json = null;
        try {

            InputStream is = getApplication().getAssets().open(jsonFile);

            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8. On IOException the stack trace is printed and nothing from that file is
            // stored.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
            simpanToDb(json);



        } catch (IOException ex) {
            ex.printStackTrace();

        }
    }
    /**
     * Expects a top-level object whose "data" array holds objects with "konten", "judul" and
     * "image". A missing key throws JSONException, which is caught and ends the loop while keeping
     * the rows already inserted.
     */
    public void simpanToDb(String data)
    {
        try {
            JSONObject object = (JSONObject) new JSONTokener(data)
                    .nextValue();
            JSONArray dataArray = object.getJSONArray("data");
            for (int j = 0; j < dataArray.length(); j++) {
                JSONObject dataObject = dataArray.getJSONObject(j);
                // "kat" marks a top-level category, stored with kategori 0, and "sub" marks a
                // subcategory placed under the latest "kat" row. Both are stored with empty
                // content.
                if (dataObject.getString("konten").equals("kat")) {
                    kategori = "0";
                }
                if (dataObject.getString("konten").equals("sub")) {
                    kategori = kategori_temp;
                }
                String konten = dataObject.getString("konten");
                String judul = dataObject.getString("judul");
                String gambar = dataObject.getString("image");

                if (konten.equals("kat")) {
                    konten = "";
                }
                if (konten.equals("sub")) {
                    konten = "";
                }
                // An empty title inserts nothing and resets the parent to 0, so the plain rows
                // that follow become top level.
                if (judul.isEmpty()) {
                    kategori = "0";
                } else {
                    ArtikelModel artikelModel = new ArtikelModel();
                    artikelModel.setJudul(judul);
                    artikelModel.setGambar(gambar);
                    artikelModel.setKonten(konten);
                    artikelModel.setKategori(kategori);
                    artikelModel.setFavorit("N");
                    // Trace: "kat" row A gets _id 1, so kategori and kategori_temp both become
                    // "1", and an item x is then stored with kategori 1. Next, "sub" row B is
                    // stored with kategori 1, gets _id 3 and sets kategori to "3", so a following
                    // item y is stored with kategori 3.
                    String last_id = dataSource.inputData(artikelModel);

                    if (dataObject.getString("konten").equals("kat")) {
                        kategori_temp = last_id;
                        kategori = last_id;
                    }

                    if (dataObject.getString("konten").equals("sub")) {
                        kategori = last_id;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Used from both the main thread in onCreate and the timer thread.
     */
    private DBDataSource dataSource;
}
