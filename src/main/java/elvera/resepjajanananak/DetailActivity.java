/*
 * Builds the recipe screen from the ArtikelModel passed in the "artikel" extra. It keeps one
 * DBDataSource open for the activity's lifetime, opened in onCreate and closed in onDestroy. The
 * checkbox starts from the model's favorit value, and each later change writes straight to the
 * database by the row id.
 */
package elvera.resepjajanananak;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import elvera.resepjajanananak.Database.DBDataSource;
import elvera.resepjajanananak.Model.ArtikelModel;

/**
 * Shows one recipe from the "artikel" extra; its Favorit box marks or unmarks it in the database.
 */
public class DetailActivity extends AppCompatActivity {
    private DBDataSource dataSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The extra must be present and hold an ArtikelModel, as ArtikelAdapter puts it; every
        // following line reads from this model.
        final ArtikelModel artikelModel = (ArtikelModel) getIntent().getSerializableExtra("artikel");
        getSupportActionBar().setTitle(artikelModel.getJudul());
        ((ImageView) findViewById(R.id.gambar)).setImageResource(getResources().getIdentifier(artikelModel.getGambar(), "drawable", getPackageName()));
        ((TextView) findViewById(R.id.isi)).setText(artikelModel.getKonten());
        dataSource = new DBDataSource(this);
        dataSource.open();
        CheckBox favorit = (CheckBox) findViewById(R.id.favorit);
        // Only the exact string "Y" counts as favourite; "N", null or anything else leaves the box
        // unchecked. Setting the state before the listener is attached keeps this initial value
        // from writing to the database.
        favorit.setChecked("Y".equals(artikelModel.getFavorit()));
        favorit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dataSource.simpanFavorit(artikelModel.getId());
                } else {
                    dataSource.hapusFavorit(artikelModel.getId());
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here means the connection opened in onCreate stays open as long as the checkbox
        // listener that writes through it can fire.
        dataSource.close();
    }
}
