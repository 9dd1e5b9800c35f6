/*
 * Drives the app through Robolectric from the splash screen onward. bukaAplikasi starts
 * MainActivity with the Intent the splash produced, so the database is already seeded, then opens
 * a second DBDataSource and loads every row as the reference order. Each test reads the fragment
 * in the container, acts on it through its public fields and compares row lists by judul with
 * baris. The main looper is idled after actions because fragment transactions and posted loads run
 * only then.
 */
package elvera.resepjajanananak;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.Fragment.CariFragment;
import elvera.resepjajanananak.Fragment.FavoritFragment;
import elvera.resepjajanananak.Fragment.HomeFragment;
import elvera.resepjajanananak.Model.ArtikelModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private DBDataSource dataSource;
    private ArrayList<ArtikelModel> semua;

    @Before
    public void bukaAplikasi() throws Exception {
        // setup drives create, start and resume, which adds HomeFragment; idle then runs the work
        // it posted.
        main = Robolectric.buildActivity(MainActivity.class, SplashScreenTest.mulai()).setup().get();
        idle();
        dataSource = SplashScreenTest.data();
        // The full list in the data source's order, which every paging, search and filler check
        // compares against.
        semua = dataSource.getArtikel();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T tampil() {
        // The cast is unchecked: the caller picks the expected fragment type through the variable
        // it assigns to, and a wrong type throws ClassCastException there.
        return (T) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Each row's judul, a filler row as "#". */
    private static String baris(List<ArtikelModel> rows) {
        ArrayList<String> baris = new ArrayList<>();
        for (ArtikelModel row : rows) {
            baris.add(row.getViewType() == 3 ? "#" : row.getJudul());
        }
        return baris.toString();
    }

    private DetailActivity bukaResep(int posisi) {
        HomeFragment home = tampil();
        // The tap runs the adapter's click listener. Robolectric records the Intent instead of
        // starting it, so the detail screen is built here from that Intent.
        home.recyclerView.findViewHolderForAdapterPosition(posisi).itemView.performClick();
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void homeListPagesThroughGetMoreInIdOrder() {
        HomeFragment home = tampil();
        ArrayList<ArtikelModel> shown = home.artikelAdapter.artikelModelArrayList;
        // The first page must not already hold every row, or paging would go untested.
        assertTrue(shown.size() < semua.size());
        assertEquals(baris(semua.subList(0, 6)), baris(shown.subList(0, 6)));
        // Each scroll to the current end makes the scroll listener post a load, and idle runs it;
        // five rounds leave room for more pages than the seed needs.
        for (int i = 0; i < 5; i++) {
            home.recyclerView.scrollToPosition(shown.size() - 1);
            idle();
        }
        assertEquals(baris(semua), baris(shown));
    }

    @Test
    public void searchFromHomeListOpensCariFragmentAndBackReturns() {
        HomeFragment home = tampil();
        home.sv.setQuery("nagasari", true);
        idle();
        CariFragment cari = tampil();
        assertEquals("Cari : nagasari", main.getSupportActionBar().getTitle());
        assertEquals("[Kue Kukus, Nagasari, #]", baris(cari.artikelAdapter.artikelModelArrayList));

        // Lets CariFragment's options menu, and with it its sv, be created before the second
        // query.
        idle();
        cari.sv.setQuery("tidak ada", true);
        // A query with no match still leaves the single filler row, and the check needs no idle.
        assertEquals("[#]", baris(cari.artikelAdapter.artikelModelArrayList));

        main.onBackPressed();
        idle();
        assertTrue(tampil() instanceof HomeFragment);
        // Back pops the search, and HomeFragment's onCreateView sets the title back to the app
        // name.
        assertEquals("Resep", main.getSupportActionBar().getTitle());
    }

    @Test
    public void longResultGetsFillerAtFourOnly() {
        ((HomeFragment) tampil()).sv.setQuery("a", true);
        idle();
        CariFragment cari = tampil();
        ArrayList<ArtikelModel> rows = cari.artikelAdapter.artikelModelArrayList;
        assertEquals(semua.size() + 1, rows.size());
        // The filler sits at index 4 and nowhere else: removing it must leave the full list in
        // order.
        assertEquals(3, rows.get(4).getViewType());
        rows.remove(4);
        assertEquals(baris(semua), baris(rows));
    }

    @Test
    public void favoritItemListsFavouritesWithParents() {
        // Rows 6 and 8 are Nagasari and Es Buah; the expected favourites list puts each one after
        // its direct parent heading.
        dataSource.simpanFavorit(semua.get(6).getId());
        dataSource.simpanFavorit(semua.get(8).getId());
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_favorit));
        idle();
        FavoritFragment favorit = tampil();
        assertEquals("Resep Favorit", main.getSupportActionBar().getTitle());
        assertEquals("[Kue Kukus, Nagasari, Minuman, Es Buah, #]", baris(favorit.artikelAdapter.artikelModelArrayList));
    }

    @Test
    public void tappingRecipeOpensItHeadingOpensNothing() {
        HomeFragment home = tampil();
        home.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is the Kue Basah heading, whose null listener starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        DetailActivity detail = bukaResep(1);
        assertEquals("Kue Lumpur", detail.getSupportActionBar().getTitle());
        assertEquals(semua.get(1).getKonten(), ((TextView) detail.findViewById(R.id.isi)).getText().toString());
        // A non-null drawable shows that the gambar name resolved to a real resource.
        assertNotNull(((ImageView) detail.findViewById(R.id.gambar)).getDrawable());
    }

    @Test
    public void favoritBoxMarksAndUnmarks() {
        CheckBox favorit = (CheckBox) bukaResep(1).findViewById(R.id.favorit);
        assertFalse(favorit.isChecked());
        favorit.performClick();
        // Checking the box writes at once, and the favourites list then holds the recipe after its
        // heading.
        assertEquals("[Kue Basah, Kue Lumpur]", baris(dataSource.getFavorit()));
        favorit.performClick();
        assertEquals("[]", baris(dataSource.getFavorit()));
    }
}
