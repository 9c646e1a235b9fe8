/*
 * Tests ImagenesActivity opened as the launcher's images page opens it, with a tap on the second
 * of the three images, so it starts on verde. The tests walk the launcher's list, share and save
 * the current image, check the end state past the last image, close the viewer with the back
 * button, and check the ads.
 */
package com.ixmevia;

import static com.ixmevia.Ayuda.esperarImagen;
import static com.ixmevia.Ayuda.noHayMas;
import static com.ixmevia.Ayuda.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagenesActivityTest {
    private static final String SERVIDOR = "http://quotes-server.example/imagenes/";

    private HttpServer servidor;
    private ImagenesActivity activity;

    @Before
    public void arrancar() throws Exception {
        servidor = Ayuda.arrancarServidor();
        // Opened as the launcher's images page opens it, by a tap on the second image.
        CategoriasActivity lanzador = Robolectric.setupActivity(CategoriasActivity.class);
        // The intent started by the tap is fed into a freshly built viewer, because Robolectric
        // records started activities instead of launching them.
        Ayuda.pagina(lanzador, 1).getChildAt(1).performClick();
        Intent intent = shadowOf(lanzador).getNextStartedActivity();
        activity = Robolectric.buildActivity(ImagenesActivity.class, intent).setup().get();
    }

    @After
    public void parar() {
        servidor.stop(0);
    }

    @Test
    public void empiezaEnLaImagenTocadaYRecorreLaListaHastaElFinal() throws Exception {
        // Widths tell the images apart: the viewer opens on the tapped verde (52), next is azul
        // (62), and back gives 52 again. From verde, one step reaches azul, the last image, and
        // one more shows the end text.
        assertEquals(52, esperarImagen(activity));
        pulsar(activity, R.string.verSiguiente);
        assertEquals(62, esperarImagen(activity));
        pulsar(activity, R.string.verAnterior);
        assertEquals(52, esperarImagen(activity));
        pulsar(activity, R.string.verSiguiente);
        esperarImagen(activity);
        assertFalse(noHayMas(activity));
        pulsar(activity, R.string.verSiguiente);
        assertTrue(noHayMas(activity));
    }

    @Test
    public void compartirDaElEnlaceDeLaImagenActual() throws Exception {
        esperarImagen(activity);
        pulsar(activity, R.string.compartir);
        // The shared text ends with the current image's own URL, because an Imagen's share link is
        // its URL.
        assertTrue(Ayuda.textoCompartido(activity).endsWith(SERVIDOR + "verde.png"));
    }

    @Test
    public void guardarEscribeLaImagenComoJpegYLoDice() throws Exception {
        // Storage must be marked mounted before saving; this viewer saves into imagenes_tatuajes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        esperarImagen(activity);
        Ayuda.guardar(activity, "imagenes_tatuajes");
    }

    @Test
    public void pasadoElFinalCompartirYGuardarNoHacenNadaYCalificarYCompartirLaAppFuncionan() throws Exception {
        esperarImagen(activity);
        // Two steps forward from verde pass the last image, leaving no current image.
        pulsar(activity, R.string.verSiguiente);
        esperarImagen(activity);
        pulsar(activity, R.string.verSiguiente);
        assertTrue(noHayMas(activity));
        Ayuda.sinImagenSoloFuncionanCalificarYCompartirLaApp(activity, "https://goo.gl/wubHm5");
    }

    @Test
    public void volverCierraElVisor() {
        // The back button is found by its text and must finish the activity.
        pulsar(activity, R.string.volver);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void elBannerSeCargaYElIntersticialSeMuestraEnLaTerceraImagen() throws Exception {
        Ayuda.comprobarAnuncios(activity);
    }
}
