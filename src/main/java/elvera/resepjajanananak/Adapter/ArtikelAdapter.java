/*
 * Feeds a RecyclerView from an in-memory list of ArtikelModel rows that callers fill through
 * addAll and empty through clearAll, and the caller must notify the adapter afterwards because
 * neither method does. getItemViewType reads each row's own viewType and onCreateViewHolder picks
 * one of two layouts from it. onBindViewHolder fills only the non-filler rows, styling
 * empty-konten rows as headings and giving every other row a click that passes the row itself to
 * DetailActivity as a Serializable extra named "artikel".
 */
package elvera.resepjajanananak.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import elvera.resepjajanananak.DetailActivity;
import elvera.resepjajanananak.Model.ArtikelModel;
import elvera.resepjajanananak.R;

/**
 * Draws database rows (view type 1: category headings and recipes, each with its picture) and
 * type-3 filler rows as a plain placeholder; tapping a recipe opens DetailActivity.
 */
public class ArtikelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    /**
     * Public so callers and tests can read the rows in display order; each adapter position is an
     * index into this list.
     */
    public ArrayList<ArtikelModel> artikelModelArrayList = new ArrayList<ArtikelModel>();
    /**
     * The context inflates rows, resolves drawable names and starts DetailActivity.
     */
    public ArtikelAdapter(Context context){ this.context = context; }
    public void addAll(ArrayList<ArtikelModel> data)
    {
        artikelModelArrayList.addAll(data);
    }
    public void clearAll()
    {
        artikelModelArrayList.clear();
    }
    @Override
    public int getItemViewType(int position)
    {
        return artikelModelArrayList.get(position).getViewType();
    }
    @Override
    public int getItemCount()
    {
        return artikelModelArrayList.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Any view type other than 3, including 1, gets the artikel layout. The holder is an
        // anonymous subclass because RecyclerView.ViewHolder is abstract; it caches no views, so
        // they are looked up on every bind.
        int layout = viewType == 3 ? R.layout.item_pengisi : R.layout.item_artikel;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {};
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ArtikelModel artikelModel = artikelModelArrayList.get(position);
        if(artikelModel.getViewType() == 3)
        {
            // Filler rows keep the placeholder layout as inflated and return before the lookups
            // below, which target views of the artikel layout.
            return;
        }
        TextView judul = holder.itemView.findViewById(R.id.judul);
        ImageView gambar = holder.itemView.findViewById(R.id.gambar);
        judul.setText(artikelModel.getJudul());
        // gambar holds a drawable name, not an id; getIdentifier turns it into a resource id in
        // this package and returns 0 when no drawable has that name.
        gambar.setImageResource(context.getResources().getIdentifier(artikelModel.getGambar(), "drawable", context.getPackageName()));
        // Category rows are stored with empty konten and are drawn as headings that open nothing.
        boolean kategori = artikelModel.getKonten().isEmpty();
        // Both branches set the typeface and the background because holders are recycled: a recipe
        // row reusing a heading's holder would otherwise stay bold and tinted. Background 0
        // removes the tint.
        judul.setTypeface(null, kategori ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setBackgroundResource(kategori ? R.color.judul_kategori : 0);
        // Passing null clears a listener left on a recycled recipe holder, so headings open
        // nothing, as the tap test checks.
        holder.itemView.setOnClickListener(kategori ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, DetailActivity.class);
                // The whole model travels as the extra, so DetailActivity sees favorit as it was
                // when this list was loaded.
                intent.putExtra("artikel", artikelModel);
                context.startActivity(intent);
            }
        });
    }
}
