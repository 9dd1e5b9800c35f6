/*
 * Loads the list page by page. muatLagi asks the data source for rows after lastId, appends them
 * to the adapter and records the last id, and the scroll listener posts it again whenever the last
 * row is visible, until a page comes back empty. The fragment owns one DBDataSource, opened in
 * onCreateView and closed in onDestroyView, and onDestroyView also removes any posted load so none
 * runs against the closed source. The search view is built in onCreateOptionsMenu and hands
 * submitted text to CariFragment through MainActivity.bukaFragment.
 */
package elvera.resepjajanananak.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import elvera.resepjajanananak.Adapter.ArtikelAdapter;
import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.MainActivity;
import elvera.resepjajanananak.Model.ArtikelModel;
import elvera.resepjajanananak.R;

/**
 * Lists every row in id order, six more through getMore each time the last one comes into view;
 * a search from the action bar opens CariFragment.
 */
public class HomeFragment extends Fragment {
    /**
     * Public so tests can submit a query; it stays null until the options menu is created.
     */
    public SearchView sv;
    private DBDataSource dataSource;
    public ArtikelAdapter artikelAdapter;
    public RecyclerView recyclerView;
    private LinearLayoutManager llm;
    /**
     * Id of the last row shown, passed to getMore as the cursor; 0 before the first page.
     */
    private int lastId;
    /**
     * Set once a page comes back empty, which stops further loads until the view is created again.
     */
    private boolean habis;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list,container,false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        recyclerView = view.findViewById(R.id.recyclerView);
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        setHasOptionsMenu(true);
        dataSource = new DBDataSource(getContext());
        dataSource.open();
        artikelAdapter = new ArtikelAdapter(getActivity());
        recyclerView.setAdapter(artikelAdapter);
        // Reset on every view creation, for example when back returns from search, because the
        // adapter is new as well and paging must start again from id 0.
        lastId = 0;
        habis = false;
        // onScrolled also runs with dy 0 after a layout that changes the visible rows, so a page
        // that does not fill the screen brings the next one.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Posting instead of running moves the adapter change out of the scroll callback,
                // where RecyclerView does not allow changing its data. Several posts can queue for
                // one page; each reads lastId afresh, so an extra one fetches the next page rather
                // than repeating one.
                if (!habis && llm.findLastVisibleItemPosition() == artikelAdapter.getItemCount() - 1) {
                    recyclerView.post(muatLagi);
                }
            }
        });
        // The first page is loaded right away so the list already has rows when it is first laid
        // out.
        muatLagi.run();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a queued load so it cannot run after the data source below is closed.
        recyclerView.removeCallbacks(muatLagi);
        dataSource.close();
    }
    private final Runnable muatLagi = new Runnable() {
        @Override
        public void run() {
            ArrayList<ArtikelModel> halaman = dataSource.getMore(lastId);
            // With the 13 seeded rows and six per page, loads add 6, 6 and 1 rows; the fourth load
            // returns nothing and sets habis.
            habis = halaman.isEmpty();
            if (!habis) {
                // The page's last row is taken as its highest id, which relies on getMore
                // returning rows in id order.
                lastId = halaman.get(halaman.size() - 1).getId();
                artikelAdapter.addAll(halaman);
                // A full notify is needed because addAll does not notify on its own.
                artikelAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_cari,menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Created with the action bar's themed context so the field matches the bar; it becomes
        // the item's action view below.
        sv = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        // COLLAPSE_ACTION_VIEW shows the item as an icon that expands into the search field.
        MenuItemCompat.setShowAsAction(item,MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, sv);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                Bundle bundle = new Bundle();
                bundle.putString("cari", query);
                CariFragment cariFragment = new CariFragment();
                cariFragment.setArguments(bundle);
                ((MainActivity) getActivity()).bukaFragment(cariFragment);
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Returning false leaves typing to the SearchView's default handling; only a
                // submit starts a search.
                return false;
            }
        });
    }
}
