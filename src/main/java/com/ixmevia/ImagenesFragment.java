/*
 * Reads a list of Imagen from the fragment arguments under INTENT_IMAGENES and shows it in a grid
 * through an ImagenesListAdapter, whose cells open ImagenesActivity on the image clicked.
 */
package com.ixmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

public class ImagenesFragment extends Fragment {
	
	public static final String INTENT_IMAGENES = "INTENT_IMAGENES";
	
	private ImagenesListAdapter adaptadorImagenes;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the categories layout, since both grids only need the view with id gridview.
		View rootView = inflater.inflate(R.layout.layout_fragment_categorias, container, false);
	
		ArrayList<Imagen> listaImagenes = getArguments().getParcelableArrayList(INTENT_IMAGENES);
		
		adaptadorImagenes = new ImagenesListAdapter(getActivity(), listaImagenes);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(adaptadorImagenes);
        
		return rootView;
	}
}
