/*
 * Shows one image at a time from a list passed in the starting intent, opening at the entry whose
 * URL equals the "link" extra, and lets the user step back and forth, share the URL or save the
 * picture as a JPEG on external storage. Each move changes posicionActual and calls
 * mostrarTatuaje, which starts a background download and counts shown images so that every third
 * one tries an interstitial ad. Navigation waits until the previous load task has finished. A
 * position equal to the list size means past the end: a no-more message is shown, and sharing and
 * saving do nothing.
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
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ImagenesActivity extends Activity {
	private List<Imagen> listaTatuajes;
	
	private ImageView tatuajeImageView;
	private ProgressBar imagenProgressBar;
	private TextView noHayMasTatuajesTextView;
	
	/**
	 * Ranges from 0 to listaTatuajes.size(), where size() is the past-the-end state used by
	 * siguienteTatuaje and irTatuaje.
	 */
	private int posicionActual;
	
	/**
	 * The latest display task, whose status decides whether navigation may start another one.
	 */
	private CargarImagenAsyncTask cargarImagenAsyncTask;
	
	private AdView adView;
	private InterstitialAd interstitial;

	/**
	 * These three fields carry one save from downloadimage through GetImages' background thread to
	 * its onPostExecute, so only one save at a time reports correctly.
	 */
	private String imagetodownload;
	private Bitmap thumbnail;
	private boolean success;
	
	/**
	 * Counts images shown since the last interstitial attempt and goes back to 0 on the third.
	 */
	private int contador;
	private String urlInicial;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mostrar_tatuaje);
		
		listaTatuajes = getIntent().getParcelableArrayListExtra("obj");
		urlInicial=getIntent().getStringExtra("link");
		
		tatuajeImageView = (ImageView)findViewById(R.id.imageViewTatuaje);
		imagenProgressBar = (ProgressBar)findViewById(R.id.imagenProgressBar);
		noHayMasTatuajesTextView = (TextView)findViewById(R.id.noHayMasTatuajesTextView);
		
		adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
	    adView.setAdSize(AdSize.BANNER);

	    LinearLayout layout = (LinearLayout)findViewById(R.id.bannerLayout);
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
	    adView.loadAd(adRequest);
	    
	    interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
	    
	    // Create ad request.
	    AdRequest adRequestInter = new AdRequest.Builder().build();

	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequestInter);
		
		// With posicionActual still 0, this finds the first entry matching urlInicial.
		irTatuaje();
	}
	
	  @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.main2, menu);
	        return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle presses on the action bar items
	        switch (item.getItemId()) {
	            case R.id.calificar:
	            	Intent intent = new Intent(Intent.ACTION_VIEW, 
	          	             Uri.parse("https://play.google.com/store/apps/details?id=com.ixmevia"));
	          	    startActivity(intent);
	                return true;
	            case R.id.action_compartir:
	            	Intent sendIntent = new Intent();
	   			    sendIntent.setAction(Intent.ACTION_SEND);
	   			    sendIntent.setType("text/plain");
	   			    sendIntent.putExtra(Intent.EXTRA_TEXT, "+1000 imágenes para compartir aquí!\nhttps://goo.gl/wubHm5");
	   			    startActivity(Intent.createChooser(sendIntent, "Compartir APP"));
	                return true;
	            case R.id.ic_action_sd:
	            	downloadimage();
	            	return true;
	            default:
	                return super.onOptionsItemSelected(item);
	        }
	    }
	    
	    
	    private void downloadimage()	{
			// Past the end, or with no list, there is no image to save.
			if(listaTatuajes == null || posicionActual >= listaTatuajes.size()){
				return;
			}
			Imagen tatuaje = listaTatuajes.get(posicionActual);
			imagetodownload = tatuaje.getURL();
			// Cleared first, so a result left by an earlier save cannot raise the success toast.
			success = false;
			new GetImages().execute();
			
		}
		
		/**
		 * Downloads imagetodownload, decodes it and writes it as a JPEG at quality 90 into an
		 * "imagenes_tatuajes" folder on external storage, setting the shared success flag that
		 * onPostExecute reads on the UI thread.
		 */
		public class GetImages extends AsyncTask<Void, Void, Integer> {

	        /**
	         * Kept as a field so the finally block can close it; if opening the file fails, it
	         * stays null and nothing is closed.
	         */
	        private FileOutputStream fos;
			
			
	        protected Integer doInBackground(Void... unused) {
	            try {
		            URL url = new URL(imagetodownload);
		            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		            connection.setDoInput(true);
		            connection.connect();
		            InputStream input = connection.getInputStream();
		            thumbnail = BitmapFactory.decodeStream(input);
		            input.close();
		            // When storage is not mounted, the bitmap is decoded but not written, success
		            // stays false and no toast appears.
		            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) { // we can write
		                try {
		                    File rootPath = new File(Environment.getExternalStorageDirectory(),"imagenes_tatuajes");
		                    if(!rootPath.exists()) {
		                    	rootPath.mkdirs();
		                    }
		                    // Names the file by the current second, so two saves within the same
		                    // second write to the same file.
		                    String partFilename = currentDateFormat();
		                    String fileName = partFilename + ".jpg";
		                    File file = new File(rootPath, fileName);
		                    fos = new FileOutputStream(file);
		                    success = thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		                } catch (FileNotFoundException e) {
		                    // Toasts must be shown from the UI thread
		                    runOnUiThread(new Runnable() {
		                        @Override
		                        public void run() {
		                            Toast.makeText(getApplication(), "No se puede grabar el fichero", Toast.LENGTH_LONG).show();
		                        }
		                    });
		                } finally {
		                    // success stays true only when the image was written whole and the
		                    // stream closes without an exception.
		                    if (fos != null ) {
		                        try {
		                            fos.close();
		                        } catch (IOException e) { 
		                            success = false;
		                        }
		                    }
		                }
		            }
		        } catch (Exception e) {
		        }
	            // The return value is not used; onPostExecute decides by success alone.
	            return 1;
	        }
			
	        protected void onPostExecute(Integer result) {
	            if(success) {
	                Toast.makeText(getApplication(), "La foto ha sido guardada en el teléfono correctamente", Toast.LENGTH_LONG).show();
	            }
	            success = false;
	        }
		}
	
		
		private String currentDateFormat() {
			// Gives year, month and day, an underscore, then hour, minute and second separated by
			// underscores.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
			return dateFormat.format(new Date());
		}
		
		
		public void displayInterstitial() {
		    // If Ads are loaded, show Interstitial else show nothing.
		    if (interstitial.isLoaded()) {
		      interstitial.show();
		    }
		  }
	
	
	public void anteriorTatuaje(View view){
		// Moving back is refused while a load is running and at position 0.
		if((cargarImagenAsyncTask == null || cargarImagenAsyncTask.getStatus() == AsyncTask.Status.FINISHED) &&
				listaTatuajes != null && posicionActual > 0){
			posicionActual --;
			mostrarTatuaje();
		}
	}
	
	public void siguienteTatuaje(View view){
		if((cargarImagenAsyncTask == null || cargarImagenAsyncTask.getStatus() == AsyncTask.Status.FINISHED) &&
				listaTatuajes != null && posicionActual < listaTatuajes.size()){
			posicionActual ++;
			mostrarTatuaje();
		}
	}
	
	/**
	 * Scans forward from posicionActual to the first image whose URL equals urlInicial. If none
	 * matches, nothing is shown and posicionActual ends at size().
	 */
	public void irTatuaje(){
		// Like the navigation methods, this only runs when no load is in progress.
		if((cargarImagenAsyncTask == null || cargarImagenAsyncTask.getStatus() == AsyncTask.Status.FINISHED) &&
				listaTatuajes != null){
			
			boolean encontrada = false;
			while(posicionActual < listaTatuajes.size() && !encontrada){
				Imagen tatuaje = listaTatuajes.get(posicionActual);
				String urlActual = tatuaje.getURL();
				if (TextUtils.equals(urlActual, urlInicial)){
					encontrada = true;
				} else {
				posicionActual++;
				}
			}
			if(encontrada){
				mostrarTatuaje();
			}
		}
	}
	
	private void mostrarTatuaje(){
		// Any position at or past the end, including 0 on an empty list, shows the no-more message
		// instead of an image.
		if(posicionActual < listaTatuajes.size() && !listaTatuajes.isEmpty()){
			tatuajeImageView.setVisibility(View.VISIBLE);
			noHayMasTatuajesTextView.setVisibility(View.GONE);

			Imagen tatuaje = listaTatuajes.get(posicionActual);
			String urlImagen = tatuaje.getURL();

			cargarImagenAsyncTask = new CargarImagenAsyncTask(urlImagen);
			cargarImagenAsyncTask.execute();
			
			// For example, the first and second images raise contador to 1 and 2, the third
			// reaches 3, tries the interstitial and resets it, so ads are tried on images 3, 6, 9
			// and so on.
			contador ++;
			if (contador == 3) {
				displayInterstitial();
				contador =0;
			}
		}
		else{
			tatuajeImageView.setVisibility(View.GONE);
			noHayMasTatuajesTextView.setVisibility(View.VISIBLE);
		}
	}
	
	public void compartir(View view){
		// Past the last image, or with no list, there is no image to share.
		if(listaTatuajes == null || posicionActual >= listaTatuajes.size()){
			return;
		}
		Imagen tatuaje = listaTatuajes.get(posicionActual);
		
		Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Mira la imagen que acabo de encontrar!\n\n" + tatuaje.getURL());
        startActivity(Intent.createChooser(sendIntent, "Compartir imagen"));

	}
	
	
	public void volver(View view){
		this.finish();
		// Resetting after finish is still possible because finish only asks for the activity to
		// close.
		contador =0;
	}
	
	/**
	 * Loads one full-size image for display, hiding the image and showing the progress bar while
	 * it runs.
	 */
	private class CargarImagenAsyncTask extends AsyncTask<Void, Void, Bitmap>{
		
		private String urlImagen;
		
		public CargarImagenAsyncTask(String urlImagen){
			this.urlImagen = urlImagen;
		}
		
		@Override
		protected void onPreExecute() {
			tatuajeImageView.setVisibility(View.GONE);
			imagenProgressBar.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Bitmap doInBackground(Void... params) {
			// Stays null when the connection or reading fails, which reaches onPostExecute as an
			// empty image.
			Bitmap bm = null;
			try {
				HttpURLConnection conn = (HttpURLConnection)new URL(urlImagen).openConnection();  
				conn.setUseCaches(true); 
				conn.connect();   
				InputStream input = conn.getInputStream();
				bm = BitmapFactory.decodeStream(input);     
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bm;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			imagenProgressBar.setVisibility(View.GONE);
			// A null result clears the image view rather than keeping the previous picture.
			tatuajeImageView.setImageBitmap(result);
			tatuajeImageView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed after it resumes, so it only
		// runs while the activity is in the foreground.
		adView.pause();
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
	    adView.resume();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
	    // Releases the banner before the activity itself is torn down.
	    adView.destroy();
		super.onDestroy();
	}
	
}
