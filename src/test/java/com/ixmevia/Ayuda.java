/*
 * Shared helpers for the Robolectric activity tests. arrancarServidor must run before an activity
 * starts loading, because it sets the proxy properties the app's HTTP requests go through. esperar
 * is the wait loop the other helpers rely on to let background work and main-looper tasks finish.
 * The rest find views, click by visible text, and check the intents, saved files, toasts and ads
 * that an activity produces.
 */
package com.ixmevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import server.QuotesServer;

/**
 * Test helpers: starts the server stand-in on this machine with the JVM's proxy setting pointed at
 * it, waits for the app's background work, and works a viewer as a person would.
 */
final class Ayuda {

    private Ayuda() {
    }

    static HttpServer arrancarServidor() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        // The proxy properties are JVM-wide, so http connections that use the default proxy
        // setting reach this server whatever their host.
        HttpServer servidor = QuotesServer.start(0, new File("stubs/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
        return servidor;
    }

    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // Polls every 20 ms for up to 10 seconds. After each sleep it runs the pending main-looper
        // tasks, so callbacks posted from background threads get delivered. The condition is
        // checked before the deadline, and the test fails with "timed out" only while the
        // condition is still false.
        long limite = System.currentTimeMillis() + 10000;
        while (!condicion.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < limite);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The grid of the launcher's page at that position: 0, categories; 1, images. */
    static GridView pagina(CategoriasActivity lanzador, int posicion) {
        // The page must already have been created by the pager; otherwise findFragmentByTag gives
        // null and the call chain fails.
        return (GridView) lanzador.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + posicion)
                .getView().findViewById(R.id.gridview);
    }

    /** Waits for the viewer's current image and gives its width, which tells the images apart. */
    static int esperarImagen(Activity visor) throws InterruptedException {
        // The progress bar turning GONE marks the end of a load; the image must then be visible
        // and hold a BitmapDrawable, or the cast fails.
        esperar(() -> visor.findViewById(R.id.imagenProgressBar).getVisibility() == View.GONE);
        ImageView imagen = (ImageView) visor.findViewById(R.id.imageViewTatuaje);
        assertEquals(View.VISIBLE, imagen.getVisibility());
        return ((BitmapDrawable) imagen.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Both conditions must hold: the end text is visible and the image view is GONE, not merely
     * INVISIBLE.
     */
    static boolean noHayMas(Activity visor) {
        return visor.findViewById(R.id.noHayMasTatuajesTextView).getVisibility() == View.VISIBLE
                && visor.findViewById(R.id.imageViewTatuaje).getVisibility() == View.GONE;
    }

    static void pulsar(Activity activity, int texto) {
        // Fails the test when no TextView in the window (buttons included, since Button extends
        // TextView) shows the resource's text, or when none that does has a click listener.
        assertTrue(pulsar(activity.getWindow().getDecorView(), activity.getString(texto)));
    }

    /**
     * Depth-first search in child order. A matching view whose performClick returns false counts
     * as no match, so the search goes on to later views.
     */
    private static boolean pulsar(View vista, String texto) {
        if (vista instanceof TextView && texto.contentEquals(((TextView) vista).getText())) {
            return vista.performClick();
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                if (pulsar(((ViewGroup) vista).getChildAt(i), texto)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the ACTION_SEND in the chooser that the activity started last. */
    static String textoCompartido(Activity activity) {
        // getNextStartedActivity consumes the recorded intent, so each call checks a different
        // start. The share must come wrapped in a chooser, with the ACTION_SEND intent under
        // EXTRA_INTENT.
        Intent selector = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        return envio.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Saves the current image from the menu and checks the JPEG in the folder and the toast. */
    static void guardar(Activity visor, String carpeta) throws InterruptedException {
        // The test must first mark external storage as mounted. The folder must hold exactly one
        // file afterwards, so it has to start empty.
        shadowOf(visor).clickMenuItem(R.id.ic_action_sd);
        esperar(() -> "La foto ha sido guardada en el teléfono correctamente".equals(ShadowToast.getTextOfLatestToast()));
        File[] guardadas = new File(Environment.getExternalStorageDirectory(), carpeta).listFiles();
        assertEquals(1, guardadas.length);
        assertTrue(guardadas[0].getName().endsWith(".jpg") && guardadas[0].length() > 0);
    }

    static void calificar(Activity visor) {
        // The rating item must start a VIEW of the app's store page; the intent is consumed here.
        shadowOf(visor).clickMenuItem(R.id.calificar);
        Intent tienda = shadowOf(visor).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tienda.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixmevia", tienda.getDataString());
    }

    /** With no current image, share and save start nothing, while rating and sharing the app still work. */
    static void sinImagenSoloFuncionanCalificarYCompartirLaApp(Activity visor, String enlaceApp) {
        // Share and save are both triggered before the single check that nothing was started, so a
        // start from either one fails it; calificar then consumes its own intent.
        pulsar(visor, R.string.compartir);
        shadowOf(visor).clickMenuItem(R.id.ic_action_sd);
        assertNull(shadowOf(visor).getNextStartedActivity());
        calificar(visor);
        // The app-sharing item must still send text containing the link that each viewer test
        // passes in.
        shadowOf(visor).clickMenuItem(R.id.action_compartir);
        assertTrue(textoCompartido(visor).contains(enlaceApp));
    }

    /** The banner sits loaded in bannerLayout, at its own height; the interstitial is used up by the third image shown. */
    static void comprobarAnuncios(Activity visor) throws Exception {
        // The banner must be bannerLayout's first child, loaded (the ad view sets a background
        // when it loads) and measured at exactly its minimum height.
        View banner = ((ViewGroup) visor.findViewById(R.id.bannerLayout)).getChildAt(0);
        assertTrue(banner instanceof AdView && banner.getBackground() != null);
        assertTrue(banner.getHeight() > 0 && banner.getHeight() == banner.getMinimumHeight());
        // The interstitial is read from the activity's private field by reflection, so renaming
        // that field breaks this check.
        java.lang.reflect.Field campo = visor.getClass().getDeclaredField("interstitial");
        campo.setAccessible(true);
        InterstitialAd intersticial = (InterstitialAd) campo.get(visor);
        // First image shown, then next (second shown) with the interstitial still loaded, then
        // back (third shown), after which it must be used up. This ties the show to the third
        // image displayed, with a back move counting as one.
        esperarImagen(visor);
        pulsar(visor, R.string.verSiguiente);
        esperarImagen(visor);
        assertTrue(intersticial.isLoaded());
        pulsar(visor, R.string.verAnterior);
        esperarImagen(visor);
        assertFalse(intersticial.isLoaded());
    }
}
