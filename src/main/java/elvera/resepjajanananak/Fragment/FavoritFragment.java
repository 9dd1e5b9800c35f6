/*
 * Lists the favorite recipes. onCreateView sets the action bar title, opens a DBDataSource, loads
 * the rows flagged as favorites together with their parent rows, inserts view-type-3 placeholders,
 * and hands the list to a new ArtikelAdapter. The list is built once each time the view is
 * created, so flags changed elsewhere appear only when the view is recreated. The data source is
 * closed in onDestroyView.
 */
package elvera.resepjajanananak.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import elvera.resepjajanananak.Adapter.ArtikelAdapter;
import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.Model.ArtikelModel;
import elvera.resepjajanananak.R;

public class FavoritFragment extends Fragment
{

    private DBDataSource dataSource;
    public ArrayList<ArtikelModel> artikelModelArrayList;
    public ArtikelAdapter artikelAdapter;
    public RecyclerView recyclerView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list,container,false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Resep Favorit");
        dataSource = new DBDataSource(getContext());
        dataSource.open();
        artikelModelArrayList = new ArrayList<ArtikelModel>();
        if(artikelModelArrayList.isEmpty()) {
            // This query needs the writable database from open() just above, so the two calls must
            // stay in this order.
            artikelModelArrayList = dataSource.getFavorit();
            addNative(4, 13);
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        artikelAdapter = new ArtikelAdapter(getActivity());
        recyclerView.setAdapter(artikelAdapter);
        artikelAdapter.addAll(artikelModelArrayList);
        artikelAdapter.notifyDataSetChanged();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dataSource.close();
    }
    /**
     * Uses the same placement rule as CariFragment: a placeholder at index start and then after
     * every angka entries, or a single one appended when there are 8 or fewer, so an empty
     * favorites list still holds one placeholder.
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
                    // With start 4 and angka 13 the positions are 4, 18, 32 and so on, each
                    // checked against the growing size.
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
