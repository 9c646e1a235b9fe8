/*
 * Loads a shuffled list of image entries for the category passed in the intent and shows them one
 * at a time, downloading each bitmap in a background task. CargarXMLAsyncTask fills listaTatuajes
 * and calls mostrarTatuaje. The previous and next buttons move posicionActual and call
 * mostrarTatuaje, which starts a CargarImagenAsyncTask and shows an interstitial on every third
 * image. Menu items share the app, open its store page, or save the current image as a JPEG
 * through GetImages. The banner ad follows the activity's pause, resume and destroy callbacks.
 */
package com.ixmevia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class TatuajesActivity extends Activity {
    public static final String INTENT_CATEGORIA = "CATEGORIA";
    private AdView adView;
    /**
     * Holds the most recent image load; the navigation buttons check its status so that only one
     * load runs at a time.
     */
    private CargarImagenAsyncTask cargarImagenAsyncTask;
    /**
     * Counts the images shown since the last interstitial attempt; mostrarTatuaje resets it to 0
     * when it reaches 3.
     */
    private int contador;
    private ProgressBar imagenProgressBar;
    /**
     * Set on the UI thread by downloadimage just before GetImages starts, and read by GetImages
     * from its background thread.
     */
    private String imagetodownload;
    private InterstitialAd interstitial;
    /**
     * Null until CargarXMLAsyncTask finishes, and never null after that, because a failed load
     * stores an empty list.
     */
    private List<Tatuaje> listaTatuajes;
    private TextView noHayMasTatuajesTextView;
    /**
     * Ranges from 0 to listaTatuajes.size() inclusive; the value size means one past the last
     * image and shows the no-more message.
     */
    private int posicionActual;
    /**
     * Written by GetImages on its background thread and read and cleared in its onPostExecute to
     * decide whether to toast.
     */
    private boolean success;
    private ImageView tatuajeImageView;
    /**
     * The bitmap GetImages last downloaded, which it then compresses to a file.
     */
    private Bitmap thumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setTitle("Frases");
        setContentView(R.layout.layout_mostrar_tatuaje);
        // A missing extra gives category 0. The load can start before the views are looked up
        // because onPostExecute runs on the UI thread, so it can only run after onCreate returns.
        int categoria = getIntent().getIntExtra(INTENT_CATEGORIA, 0);
        new CargarXMLAsyncTask(categoria).execute();
        this.tatuajeImageView = (ImageView) findViewById(R.id.imageViewTatuaje);
        this.imagenProgressBar = (ProgressBar) findViewById(R.id.imagenProgressBar);
        this.noHayMasTatuajesTextView = (TextView) findViewById(R.id.noHayMasTatuajesTextView);
        // The banner is created in code and inserted into the bannerLayout container instead of
        // being declared in the layout.
        this.adView = new AdView(this);
        this.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.adView.setAdSize(AdSize.BANNER);
        LinearLayout layout = (LinearLayout) findViewById(R.id.bannerLayout);
        layout.addView(this.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.adView.loadAd(adRequest);
        // The interstitial is requested once here, and displayInterstitial shows it only if this
        // request has finished loading.
        this.interstitial = new InterstitialAd(this);
        this.interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        AdRequest adRequestInter = new AdRequest.Builder().build();
        this.interstitial.loadAd(adRequestInter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true after the switch; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_compartir:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "+ 1000 Imágenes para compartir aquí!\n\nhttps://link.example/app";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Compartir App"));
                break;
            case R.id.ic_action_sd:
                downloadimage();
                break;
            case R.id.calificar:
                Intent pagina = new Intent(Intent.ACTION_VIEW);
                pagina.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ixmevia"));
                startActivity(pagina);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void downloadimage() {
        // Until the list arrives, or while the no-more message is shown, there is no current image
        // to save.
        if (this.listaTatuajes == null || this.posicionActual >= this.listaTatuajes.size()) {
            return;
        }
        Tatuaje tatuaje = this.listaTatuajes.get(this.posicionActual);
        this.imagetodownload = tatuaje.getURL();
        // Cleared before the task starts so that an earlier result cannot trigger the success
        // toast.
        this.success = false;
        new GetImages().execute();
    }

    private String currentDateFormat() {
        // Gives year, month and day, then hour, minute and second joined by underscores. Names
        // have one-second resolution, so two saves within the same second write to the same file
        // name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        return dateFormat.format(new Date());
    }

    /**
     * Downloads the current image again, then writes it as a JPEG at quality 90 into a
     * frases_whatsapp folder at the root of external storage. It reports back only through the
     * success field.
     */
    public class GetImages extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                URL url = new URL(TatuajesActivity.this.imagetodownload);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // If the stream is not a decodable image this is null, and the compress call below
                // throws, so the outer catch ends the task with success still false.
                TatuajesActivity.this.thumbnail = BitmapFactory.decodeStream(input);
                input.close();
                // When external storage is not mounted, nothing is written and no message appears.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    FileOutputStream fos = null;
                    try {
                        File root = new File(Environment.getExternalStorageDirectory(), "frases_whatsapp");
                        // Creates the folder on the first save.
                        if (!root.exists()) {
                            root.mkdirs();
                        }
                        String partFilename = TatuajesActivity.this.currentDateFormat();
                        fos = new FileOutputStream(new File(root, partFilename + ".jpg"));
                        // Success reflects the compress result, so a partial write leaves it
                        // false.
                        TatuajesActivity.this.success = TatuajesActivity.this.thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    } catch (FileNotFoundException e) {
                        // Toasts must be shown from the UI thread
                        TatuajesActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TatuajesActivity.this.getApplication(), "No se puede grabar el fichero", Toast.LENGTH_LONG).show();
                            }
                        });
                    } finally {
                        // A failure while closing the file also cancels the success message.
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                TatuajesActivity.this.success = false;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Only a successful save produces a toast, and the flag is reset for the next save.
            if (TatuajesActivity.this.success) {
                Toast.makeText(TatuajesActivity.this.getApplication(), "La foto ha sido guardada en el teléfono correctamente", Toast.LENGTH_LONG).show();
            }
            TatuajesActivity.this.success = false;
        }
    }

    public void displayInterstitial() {
        if (this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
    }

    public void anteriorTatuaje(View view) {
        // Taps are ignored while an image is still loading, so loads never overlap.
        if (this.cargarImagenAsyncTask == null || this.cargarImagenAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            if (this.listaTatuajes != null && this.posicionActual > 0) {
                this.posicionActual--;
                mostrarTatuaje();
            }
        }
    }

    public void siguienteTatuaje(View view) {
        if (this.cargarImagenAsyncTask == null || this.cargarImagenAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            // This lets the position reach size, one past the last image. With 5 images, positions
            // 0 to 4 show images; next at 4 gives 5 and the no-more message; a further tap is
            // refused because 5 < 5 is false.
            if (this.listaTatuajes != null && this.posicionActual < this.listaTatuajes.size()) {
                this.posicionActual++;
                mostrarTatuaje();
            }
        }
    }

    private void mostrarTatuaje() {
        // An empty list with position 0 already fails the first test, because 0 >= 0.
        if (this.posicionActual >= this.listaTatuajes.size() || this.listaTatuajes.isEmpty()) {
            this.tatuajeImageView.setVisibility(View.GONE);
            this.noHayMasTatuajesTextView.setVisibility(View.VISIBLE);
            return;
        }
        this.tatuajeImageView.setVisibility(View.VISIBLE);
        this.noHayMasTatuajesTextView.setVisibility(View.GONE);
        Tatuaje tatuaje = this.listaTatuajes.get(this.posicionActual);
        String urlImagen = tatuaje.getURL();
        this.cargarImagenAsyncTask = new CargarImagenAsyncTask(urlImagen);
        this.cargarImagenAsyncTask.execute();
        // Counts only images actually shown. After the third image the interstitial is attempted
        // and the count starts again at 0, whether or not the ad was loaded.
        this.contador++;
        if (this.contador == 3) {
            displayInterstitial();
            this.contador = 0;
        }
    }

    public void compartir(View view) {
        // Before the list loads, or past its last image, there is no image to share.
        if (this.listaTatuajes == null || this.posicionActual >= this.listaTatuajes.size()) {
            return;
        }
        Tatuaje tatuaje = this.listaTatuajes.get(this.posicionActual);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String shareBody = "Mira la imagen que acabo de encontrar!\n\n" + tatuaje.getURLCompartir();
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Compartir Imagen"));
    }

    public void volver(View view) {
        // Closes the screen and clears the interstitial counter.
        finish();
        this.contador = 0;
    }

    /**
     * Fetches the category's entry list off the UI thread and hands it to the activity.
     */
    private class CargarXMLAsyncTask extends AsyncTask<Void, Void, List<Tatuaje>> {
        private int categoria;

        public CargarXMLAsyncTask(int categoria) {
            this.categoria = categoria;
        }

        @Override
        protected List<Tatuaje> doInBackground(Void... params) {
            TatuajesXMLParser tatuajesXMLParser = new TatuajesXMLParser();
            // The category number is sent as a query parameter of a GET request.
            String urlCategoria = "http://quotes-server.example/obtenerdatos.php?categoria=" + this.categoria;
            try {
                URL url = new URL(urlCategoria);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Timeouts are in milliseconds: 10 seconds to read and 15 seconds to connect.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                InputStream inputStream = conn.getInputStream();
                List<Tatuaje> tatuajes = tatuajesXMLParser.parse(inputStream);
                inputStream.close();
                return tatuajes;
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Tatuaje> result) {
            // With no entries, the spinner is hidden and an empty list is stored, so
            // mostrarTatuaje shows the no-more message.
            if (result == null || result.isEmpty()) {
                TatuajesActivity.this.imagenProgressBar.setVisibility(View.GONE);
                TatuajesActivity.this.listaTatuajes = new ArrayList<>();
            } else {
                // Shuffles the list so the order differs on each visit.
                Collections.shuffle(result);
                TatuajesActivity.this.listaTatuajes = result;
            }
            // Always called, so the first image or the no-more message appears once loading ends.
            TatuajesActivity.this.mostrarTatuaje();
        }
    }

    private class CargarImagenAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private String urlImagen;

        public CargarImagenAsyncTask(String urlImagen) {
            this.urlImagen = urlImagen;
        }

        @Override
        protected void onPreExecute() {
            // Hides the previous image and shows the spinner until the new bitmap arrives.
            TatuajesActivity.this.tatuajeImageView.setVisibility(View.GONE);
            TatuajesActivity.this.imagenProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Stays null if the download fails, so onPostExecute then shows an empty image view.
            Bitmap bitmap = null;
            try {
                URL url = new URL(this.urlImagen);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setUseCaches(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            TatuajesActivity.this.imagenProgressBar.setVisibility(View.GONE);
            TatuajesActivity.this.tatuajeImageView.setImageBitmap(result);
            TatuajesActivity.this.tatuajeImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        this.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adView.resume();
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is destroyed.
        this.adView.destroy();
        super.onDestroy();
    }
}
