/*
 * Drives the launcher under Robolectric. Each test starts the server first, so the proxy is set
 * before the activity begins loading thumbnails, and stops it afterwards. The tests check the
 * pager's pages and titles, that a category tap starts TatuajesActivity with the category's
 * number, and how the images page caches thumbnails in the cache dir and keeps a recycled cell
 * from showing a late download.
 */
package com.ixmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriasActivityTest {
    private HttpServer servidor;
    private CategoriasActivity activity;

    @Before
    public void arrancar() throws Exception {
        servidor = Ayuda.arrancarServidor();
        activity = Robolectric.setupActivity(CategoriasActivity.class);
    }

    @After
    public void parar() {
        servidor.stop(0);
    }

    @Test
    public void elPaginadorTieneLasDosPaginasConSusTitulos() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        PagerTitleStrip titulos = (PagerTitleStrip) activity.findViewById(R.id.pager_title_strip);
        // Children 1 and 2 of the title strip hold the current and the next page's titles while
        // the pager is on page 0.
        assertEquals("Categorías", ((TextView) titulos.getChildAt(1)).getText().toString());
        assertEquals("Imágenes", ((TextView) titulos.getChildAt(2)).getText().toString());
    }

    @Test
    public void laPaginaDeCategoriasListaSusNombresYUnToqueAbreLaCategoria() {
        GridView categorias = Ayuda.pagina(activity, 0);
        // One cell per category has been laid out, so a child's index matches its list position
        // here.
        assertEquals(2, categorias.getChildCount());
        assertEquals("Amor", ((TextView) categorias.getChildAt(0).findViewById(R.id.nombreCategoriaTextView)).getText());
        assertEquals("Amistad", ((TextView) categorias.getChildAt(1).findViewById(R.id.nombreCategoriaTextView)).getText());

        // Tapping the second cell must start TatuajesActivity with 2, the number given to Amistad.
        categorias.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TatuajesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra(TatuajesActivity.INTENT_CATEGORIA, 0));
    }

    @Test
    public void unaMiniaturaSeDescargaUnaVezYLuegoSeLeeDeLaCache() throws Exception {
        GridView imagenes = Ayuda.pagina(activity, 1);
        ImageView miniatura = (ImageView) imagenes.getChildAt(0).findViewById(R.id.miniaturaCategoriaImageView);
        // The cache file name joins "Imagen" and the URL's last segment: rojo.png gives
        // Imagenrojo.png.
        File cache = new File(activity.getCacheDir(), "Imagenrojo.png");
        Ayuda.esperar(() -> miniatura.getDrawable() != null && cache.length() > 0);
        // 42 is the width the first thumbnail, rojo.png, must have.
        assertEquals(42, ((BitmapDrawable) miniatura.getDrawable()).getBitmap().getWidth());

        // With the server stopped, a fresh view for position 0 can only get its drawable from the
        // cache file, and it must have it at once, with no wait.
        servidor.stop(0);
        View vista = imagenes.getAdapter().getView(0, null, imagenes);
        ImageView deLaCache = (ImageView) vista.findViewById(R.id.miniaturaCategoriaImageView);
        assertNotNull(deLaCache.getDrawable());
        assertEquals(42, ((BitmapDrawable) deLaCache.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void unaVistaRecicladaNoRecibeLaDescargaTardiaDeSuImagenAnterior() throws Exception {
        GridView imagenes = Ayuda.pagina(activity, 1);
        File rojo = new File(activity.getCacheDir(), "Imagenrojo.png");
        File verde = new File(activity.getCacheDir(), "Imagenverde.png");
        Ayuda.esperar(() -> rojo.length() > 0 && verde.length() > 0);
        // Deleting rojo's cache file forces position 0 to download again, while verde stays
        // cached.
        rojo.delete();
        View vista = imagenes.getAdapter().getView(0, null, imagenes);
        // The same view is then reused for position 1, whose cached verde image is set at once.
        // After rojo's download finishes, the view must still show verde at width 52, not rojo's
        // 42.
        imagenes.getAdapter().getView(1, vista, imagenes);
        Ayuda.esperar(() -> rojo.length() > 0);
        ImageView miniatura = (ImageView) vista.findViewById(R.id.miniaturaCategoriaImageView);
        assertEquals(52, ((BitmapDrawable) miniatura.getDrawable()).getBitmap().getWidth());
    }
}
