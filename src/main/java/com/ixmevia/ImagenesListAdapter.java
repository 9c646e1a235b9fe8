package com.ixmevia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Grid adapter for images. Thumbnails are cached in the app cache directory as "Imagen" followed
 * by the last path segment of the URL.
 */
public class ImagenesListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Imagen> listaImagenes;
	
	public ImagenesListAdapter(Context context, ArrayList<Imagen> listaImagenes) {
		this.context = context;
		this.listaImagenes = listaImagenes;
	}
	
	@Override
	public int getCount() {
		return listaImagenes.size();
	}

	@Override
	public Imagen getItem(int position) {
		return listaImagenes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 1, so ids do not distinguish items.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = inflater.inflate(R.layout.list_item_imagen, parent, false);
		}
		
		final Imagen imagen = listaImagenes.get(position);
		
		// For example, ".../fotos/a.jpg" gives "a.jpg", which is cached as "Imagena.jpg". Two URLs
		// with the same last segment share one cache file. An image with no URL gets an empty name.
		String nombre = imagen.getURL() == null ? "" : imagen.getURL().substring(imagen.getURL().lastIndexOf("/") + 1);
		
		ImageView miniaturaImageView = (ImageView) convertView.findViewById(R.id.miniaturaCategoriaImageView);
		// A recycled view drops its earlier image, and the tag tells a late download which image the
		// view shows now.
		miniaturaImageView.setImageBitmap(null);
		miniaturaImageView.setTag(imagen);
		
		File miniaturaFile = new File(context.getCacheDir(), "Imagen" + nombre);
    	// A cached file is decoded on the UI thread, while a missing one is downloaded in the
    	// background.
    	if(miniaturaFile.exists()){
    		Bitmap bitmap = BitmapFactory.decodeFile(miniaturaFile.getAbsolutePath());
    		miniaturaImageView.setImageBitmap(bitmap);
    	}
    	else if(imagen.getURL() != null){
    	    new CargarImagenAsyncTask(miniaturaImageView, imagen).execute(); 			
    	}
    	
    	convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, ImagenesActivity.class);
				// The whole list plus the tapped URL lets ImagenesActivity start at this image and
				// navigate to its neighbours.
				intent.putParcelableArrayListExtra("obj", listaImagenes);
				intent.putExtra("link", imagen.getURL());
				context.startActivity(intent);
			}
		});
    	
    	return convertView;
	}
	
	private class CargarImagenAsyncTask extends AsyncTask<Void, Void, Bitmap>{
		private ImageView imageView;
		private Imagen imagen;
		
		public CargarImagenAsyncTask(ImageView imageView, Imagen imagen){
			this.imageView = imageView;
			this.imagen = imagen;
		}
		
		@Override
		protected Bitmap doInBackground(Void... params) {
			Bitmap bm = null;
			if(imagen.getURL() == null){
				// A cancelled task does not run onPostExecute, so nothing is shown or cached for
				// it.
				this.cancel(true);
			}
			else{
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(imagen.getURL()).openConnection();  
					conn.setUseCaches(true); 
					conn.connect();   
					InputStream input = conn.getInputStream();
					bm = BitmapFactory.decodeStream(input);     
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bm;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			// Only successful downloads are written to the cache, and shown if the view still holds
			// this image, so a failed one is retried the next time the view is bound.
			if(result != null){
				if(imageView.getTag() == imagen){
					imageView.setImageBitmap(result);
				}

				/*********** Guardamos el bitmap en el cache de la memoria **************/
				String nombre = imagen.getURL().substring(imagen.getURL().lastIndexOf("/") + 1);
		    	FileOutputStream fOut;
				try {
					File file = new File(context.getCacheDir(), "Imagen" + nombre);
					fOut = new FileOutputStream(file);
					// PNG is lossless, so the quality value 90 has no effect.
					result.compress(Bitmap.CompressFormat.PNG, 90, fOut);
					fOut.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
