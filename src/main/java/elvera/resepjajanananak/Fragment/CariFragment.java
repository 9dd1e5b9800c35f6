/*
 * Shows recipe search results. onCreateView builds the list, opens a DBDataSource and runs the
 * search for the term passed in the "cari" argument; later searches come from a SearchView placed
 * in the action bar. Each search sets the title, loads matches through DBDataSource.cariData,
 * inserts view-type-3 placeholder entries with addNative, and replaces the adapter's contents. The
 * data source stays open from onCreateView until onDestroyView.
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

public class CariFragment extends Fragment {
    public SearchView sv;
    private DBDataSource dataSource;
    public ArtikelAdapter artikelAdapter;
    public ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
    public RecyclerView recyclerView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list,container,false);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Without this, onCreateOptionsMenu is never called and the search box does not appear.
        setHasOptionsMenu(true);
        dataSource = new DBDataSource(getContext());
        dataSource.open();
        artikelAdapter = new ArtikelAdapter(getActivity());
        recyclerView.setAdapter(artikelAdapter);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments holding a "cari" string; if getArguments()
        // returns null, this line throws.
        cariData(bundle.getString("cari"));
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataSource.close();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_cari,menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The host must be MainActivity with a support action bar; its themed context makes the
        // SearchView match the bar's styling.
        sv = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        MenuItemCompat.setShowAsAction(item,MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, sv);
        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                cariData(query);
                // Returning false lets SearchView run its default submit handling after the
                // results have been refreshed.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }

        });
    }
    public void cariData(String data)
    {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Cari : " + data);
        artikelModelArrayList.clear();
        // The field now points to a new list from the database, so the placeholders added next go
        // into this fresh list.
        artikelModelArrayList = dataSource.cariData(data);
        addNative(4, 13);
        artikelAdapter.clearAll();
        artikelAdapter.addAll(artikelModelArrayList);
        artikelAdapter.notifyDataSetChanged();
    }
    /**
     * Inserts blank view-type-3 models, one at index start and then one after every angka
     * articles. Trace with 30 results, start 4 and angka 13: jumlah is 2; i=0 inserts at 4 (size
     * 31); i=1 inserts at 13+1+4=18 (size 32); i=2 gives 32, which is not below the size, so
     * nothing is added. A list of 8 or fewer entries, including an empty one, gets a single
     * placeholder at the end, and a list of 9 to 12 gets only the one at index 4.
     */
    public void addNative(int start, int angka)
    {
        int jumlah = artikelModelArrayList.size() / angka;
        if(artikelModelArrayList.size() > 8)
        {
            for(int i=0; i<=jumlah;i++)
            {
                int posisi;
                if(i == 0)
                {
                    posisi = start;
                }else
                {
                    // The extra + i steps over the placeholders already inserted, which keeps
                    // exactly angka articles between two consecutive placeholders.
                    posisi = i*angka + i + start;
                }
                ArtikelModel artikelModel = new ArtikelModel();
                artikelModel.setViewType(3);
                if(posisi < artikelModelArrayList.size()) {
                    artikelModelArrayList.add(posisi,artikelModel);
                }
            }
        }else
        {
            ArtikelModel artikelModel = new ArtikelModel();
            artikelModel.setViewType(3);
            artikelModelArrayList.add(artikelModel);
        }
    }
}
