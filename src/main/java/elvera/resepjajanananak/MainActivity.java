/*
 * Sets up one fragment container and routes between the lists. onCreate adds HomeFragment without
 * a back-stack entry. bukaFragment, called by the favourites menu item here and by the search in
 * the lists, replaces the container's fragment and pushes the previous one onto the back stack so
 * back returns to it.
 */
package elvera.resepjajanananak;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import elvera.resepjajanananak.Fragment.FavoritFragment;
import elvera.resepjajanananak.Fragment.HomeFragment;

/**
 * Holds the lists in one container: the home list first, search and favourites on the back stack.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the container itself; adding again would put
        // a second HomeFragment there.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorit) {
            bukaFragment(new FavoritFragment());
            return true;
        }
        // Other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
    public void bukaFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
