/*
 * Plain serializable holder for one artikel row, filled through setters and passed whole between
 * screens as an Intent extra. kategori holds the parent row's id as a string, with "0" for a
 * top-level row. favorit is compared with "Y", and viewType picks the adapter's layout, with 3 for
 * filler and any other value for the artikel layout.
 */
package elvera.resepjajanananak.Model;

import java.io.Serializable;

/**
 * One artikel row: a category heading (empty konten) or a recipe; viewType 3 marks a filler row.
 */
public class ArtikelModel implements Serializable
{
    /**
     * Used as the paging cursor by HomeFragment and as the key for favourite writes from
     * DetailActivity.
     */
    private int id;
    private String judul;
    private String gambar;
    private String konten;
    private String kategori;
    private String favorit;
    private int viewType;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getJudul() { return judul; }
    public void setJudul(String judul) { this.judul = judul; }
    public String getGambar() { return gambar; }
    public void setGambar(String gambar) { this.gambar = gambar; }
    public String getKonten() { return konten; }
    public void setKonten(String konten) { this.konten = konten; }
    public String getKategori() { return kategori; }
    public void setKategori(String kategori) { this.kategori = kategori; }
    public String getFavorit() { return favorit; }
    public void setFavorit(String favorit) { this.favorit = favorit; }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
