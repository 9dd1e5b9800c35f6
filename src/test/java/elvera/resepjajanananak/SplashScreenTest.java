/*
 * Tests the launcher screen, which seeds the database and then starts MainActivity from its timer
 * thread. The file also holds helpers that MainActivityTest reuses: mulai and tunggu wait for that
 * start, data opens a new DBDataSource on the test application, and pohon flattens rows into
 * judul<parent judul strings. The checks cover the seeded tree and its contents, a second start
 * keeping the count at 13, and how simpanToDb links rows to parents from JSON.
 */
package elvera.resepjajanananak;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.Model.ArtikelModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /** Starts the launcher activity and waits for the Intent that its timer thread starts. */
    static Intent mulai() throws InterruptedException {
        return tunggu(Robolectric.setupActivity(SplashScreen.class));
    }

    static Intent tunggu(SplashScreen splash) throws InterruptedException {
        // Polls up to 200 times at 100 ms, about 20 seconds, because the start comes from another
        // thread and is recorded only once it happens.
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(splash).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("MainActivity was not started");
    }

    static DBDataSource data() {
        DBDataSource dataSource = new DBDataSource(RuntimeEnvironment.getApplication());
        dataSource.open();
        return dataSource;
    }

    /** Each row as "judul<parent judul", the parent found through kategori. */
    static ArrayList<String> pohon(ArrayList<ArtikelModel> rows) {
        HashMap<String, String> judulById = new HashMap<>();
        // Maps "0" to "" so rows whose kategori is "0" print with nothing after the "<".
        judulById.put("0", "");
        ArrayList<String> pohon = new ArrayList<>();
        for (ArtikelModel row : rows) {
            // Each id is stored before later rows are looked up, so a parent is found only when it
            // comes earlier in rows; a kategori that matches no earlier row prints as null.
            judulById.put(String.valueOf(row.getId()), row.getJudul());
            pohon.add(row.getJudul() + "<" + judulById.get(row.getKategori()));
        }
        return pohon;
    }

    @Test
    public void firstStartSeedsTreeAndOpensMainActivityLaterStartsDoNot() throws Exception {
        Intent intent = mulai();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        DBDataSource dataSource = data();
        ArrayList<ArtikelModel> rows = dataSource.getArtikel();
        // The expected tree has two levels under Kue Basah and one under Minuman, listed in
        // getArtikel's order.
        assertEquals("[Kue Basah<, Kue Lumpur<Kue Basah, Bolu Pisang<Kue Basah, Kue Kukus<Kue Basah,"
                + " Bolu Kukus Pandan<Kue Kukus, Kue Mangkok<Kue Kukus, Nagasari<Kue Kukus, Minuman<,"
                + " Es Buah<Minuman, Jus Alpukat<Minuman, Susu Kedelai<Minuman, Es Pisang Ijo<Minuman,"
                + " Es Cincau<Minuman]", pohon(rows).toString());
        // Headings carry empty konten, recipes carry text starting with "Bahan:", and a seeded row
        // starts with favorit "N".
        assertEquals("", rows.get(0).getKonten());
        assertTrue(rows.get(1).getKonten().startsWith("Bahan:"));
        assertEquals("N", rows.get(1).getFavorit());

        // A second start still reaches MainActivity but adds no rows, so the count stays 13.
        assertNotNull(mulai());
        assertEquals(13, dataSource.getArtikel().size());

        // After hapusData, getArtikel returns an empty list, not null.
        dataSource.hapusData();
        assertTrue(dataSource.getArtikel().isEmpty());
    }

    @Test
    public void emptyJudulIsSkippedAndSetsParentBackToZero() throws Exception {
        mulai();
        // The table is full now, so this splash only sleeps and keeps its connection open meanwhile.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        DBDataSource dataSource = data();
        dataSource.hapusData();
        // A is stored at the top level and a1 under it. The entry with an empty judul is not
        // stored but sets the parent back to 0, so b1 is top-level too.
        splash.simpanToDb("{\"data\":[{\"judul\":\"A\",\"image\":\"kategori\",\"konten\":\"kat\"},"
                + "{\"judul\":\"a1\",\"image\":\"kue\",\"konten\":\"isi\"},"
                + "{\"judul\":\"\",\"image\":\"\",\"konten\":\"isi\"},"
                + "{\"judul\":\"b1\",\"image\":\"kue\",\"konten\":\"isi\"}]}");
        assertEquals("[A<, a1<A, b1<]", pohon(dataSource.getArtikel()).toString());
        // Waits for this splash's own timer to start MainActivity, so the test ends only after
        // that thread has done its work.
        tunggu(splash);
    }
}
