/*
 * Tests TatuajesActivity built directly from an intent that carries a category number. The server
 * answers category N with the files of data folder N, so categories 1 and 2 have images and 99 has
 * none. Widths 40, 50 and 60 identify category 1's images, whatever order the viewer shows them
 * in.
 */
package com.ixmevia;

import static com.ixmevia.Ayuda.esperarImagen;
import static com.ixmevia.Ayuda.noHayMas;
import static com.ixmevia.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TatuajesActivityTest {
    private HttpServer servidor;
    private TatuajesActivity activity;

    @Before
    public void arrancar() throws Exception {
        // Only the server starts here; each test then opens its own category with abrir, after the
        // proxy is set.
        servidor = Ayuda.arrancarServidor();
    }

    @After
    public void parar() {
        servidor.stop(0);
    }

    private void abrir(int categoria) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TatuajesActivity.class)
                .putExtra(TatuajesActivity.INTENT_CATEGORIA, categoria);
        activity = Robolectric.buildActivity(TatuajesActivity.class, intent).setup().get();
    }

    @Test
    public void muestraLasImagenesDeLaCategoriaUnaTrasOtraHastaElFinal() throws Exception {
        abrir(1);
        // The order is not fixed: the first and second images must differ, going back must return
        // the first, and the three widths together must be exactly 40, 50 and 60.
        int primera = esperarImagen(activity);
        pulsar(activity, R.string.verSiguiente);
        int segunda = esperarImagen(activity);
        assertNotEquals(primera, segunda);
        pulsar(activity, R.string.verAnterior);
        assertEquals(primera, esperarImagen(activity));
        pulsar(activity, R.string.verSiguiente);
        esperarImagen(activity);
        pulsar(activity, R.string.verSiguiente);
        int tercera = esperarImagen(activity);
        assertEquals(new HashSet<>(Arrays.asList(40, 50, 60)), new HashSet<>(Arrays.asList(primera, segunda, tercera)));
        assertFalse(noHayMas(activity));
        pulsar(activity, R.string.verSiguiente);
        assertTrue(noHayMas(activity));
    }

    @Test
    public void unaCategoriaSinImagenesMuestraEnSeguidaQueNoHayMas() throws Exception {
        // With no images, the end text must appear and the progress bar must be GONE rather than
        // left spinning.
        abrir(99);
        Ayuda.esperar(() -> noHayMas(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.imagenProgressBar).getVisibility());
    }

    @Test
    public void compartirDaElEnlaceDeLaImagenActual() throws Exception {
        abrir(1);
        // Maps the shown width to its file: 40 gives (40-40)/10 = 0, so a.png; 50 gives b.png; 60
        // gives c.png.
        String fichero = "abc".charAt((esperarImagen(activity) - 40) / 10) + ".png";
        pulsar(activity, R.string.compartir);
        // The server gives each image's own URL under /1/ as its share link, so the shared text
        // ends with it.
        assertTrue(Ayuda.textoCompartido(activity).endsWith("http://quotes-server.example/1/" + fichero));
    }

    @Test
    public void guardarEscribeLaImagenComoJpegYLoDice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        abrir(2);
        esperarImagen(activity);
        // This viewer saves into frases_whatsapp, unlike the images viewer.
        Ayuda.guardar(activity, "frases_whatsapp");
    }

    @Test
    public void sinImagenCompartirYGuardarNoHacenNadaYCalificarYCompartirLaAppFuncionan() throws Exception {
        abrir(99);
        Ayuda.esperar(() -> noHayMas(activity));
        // Category 99 leaves no current image; the app link checked here differs from the images
        // viewer's.
        Ayuda.sinImagenSoloFuncionanCalificarYCompartirLaApp(activity, "https://link.example/app");
    }

    @Test
    public void volverCierraElVisor() {
        // Category 99 is enough, since the back button works without an image.
        abrir(99);
        pulsar(activity, R.string.volver);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void elBannerSeCargaYElIntersticialSeMuestraEnLaTerceraImagen() throws Exception {
        abrir(1);
        Ayuda.comprobarAnuncios(activity);
    }
}
