/*
 * Reads a list of Categoria from the fragment arguments under INTENT_CATEGORIAS and shows it in a
 * grid through a CategoriasListAdapter, so whoever creates this fragment must put that list in its
 * arguments before the view is created.
 */
package com.ixmevia;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

public class CategoriasFragment extends Fragment {
	
	public static final String INTENT_CATEGORIAS = "INTENT_CATEGORIAS";
	
	private CategoriasListAdapter adaptadorCategorias;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_fragment_categorias, container, false);
		
		// The list is read again on every view creation, so a recreated view gets the same
		// arguments.
		ArrayList<Categoria> listaCategorias = getArguments().getParcelableArrayList(INTENT_CATEGORIAS);
		
		adaptadorCategorias = new CategoriasListAdapter(getActivity(), listaCategorias);
		GridView gridView = (GridView) rootView.findViewById(R.id.gridview);
        gridView.setAdapter(adaptadorCategorias);
        
		return rootView;
	}
}
