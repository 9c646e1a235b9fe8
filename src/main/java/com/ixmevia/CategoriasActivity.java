/*
 * Builds the launcher's two-page ViewPager, creating each page's fragment on demand from a fixed
 * list. Page 0 gets two categories in a CategoriasFragment, and page 1 gets three image URLs in an
 * ImagenesFragment. Each list goes into that fragment's argument Bundle under the fragment's own
 * key, so the fragment can read it back after it is created or recreated.
 */
package com.ixmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

/**
 * The launcher: a pager with the categories page and the images page.
 */
public class CategoriasActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_categorias_activity);
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			// FragmentPagerAdapter calls getItem only for a position that has no fragment yet, and
			// tags the result "android:switcher:<pager id>:<position>", which is the tag
			// Ayuda.pagina looks up.
			@Override
			public Fragment getItem(int position) {
				Bundle argumentos = new Bundle();
				Fragment fragment;
				// Any position other than 0 gives the images page; getCount keeps positions to 0
				// and 1.
				if (position == 0) {
					ArrayList<Categoria> listaCategorias = new ArrayList<Categoria>();
					listaCategorias.add(new Categoria(1, "Amor"));
					listaCategorias.add(new Categoria(2, "Amistad"));
					argumentos.putParcelableArrayList(CategoriasFragment.INTENT_CATEGORIAS, listaCategorias);
					fragment = new CategoriasFragment();
				} else {
					ArrayList<Imagen> listaImagenes = new ArrayList<Imagen>();
					listaImagenes.add(new Imagen("http://quotes-server.example/imagenes/rojo.png"));
					listaImagenes.add(new Imagen("http://quotes-server.example/imagenes/verde.png"));
					listaImagenes.add(new Imagen("http://quotes-server.example/imagenes/azul.png"));
					argumentos.putParcelableArrayList(ImagenesFragment.INTENT_IMAGENES, listaImagenes);
					fragment = new ImagenesFragment();
				}
				// Arguments are set before the fragment is returned, so they are in place when it
				// is attached and kept if the system recreates it.
				fragment.setArguments(argumentos);
				return fragment;
			}
			
			@Override
			public int getCount() {
				return 2;
			}
			
			@Override
			public CharSequence getPageTitle(int position) {
				// These titles are what the PagerTitleStrip shows, as CategoriasActivityTest
				// checks.
				return position == 0 ? "Categorías" : "Imágenes";
			}
		});
	}
}
