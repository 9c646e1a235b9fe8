/*
 * Turns each category of the given list into a grid cell that shows its name, reusing the cells
 * the grid hands back. A tap on a cell starts TatuajesActivity with that category's number as an
 * int extra. The list is kept by reference, not copied, so anyone who changes it must tell the
 * grid.
 */
package com.ixmevia;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid adapter for categories. Each item shows the category's name, and a tap opens
 * TatuajesActivity with the category's number.
 */
public class CategoriasListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Categoria> listaCategorias;
	
	public CategoriasListAdapter(Context context, ArrayList<Categoria> listaCategorias) {
		this.context = context;
		this.listaCategorias = listaCategorias;
	}
	
	@Override
	public int getCount() {
		return listaCategorias.size();
	}

	@Override
	public Categoria getItem(int position) {
		return listaCategorias.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it stays meaningful only while the list keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only a new one is inflated, with attachToRoot false
		// because the grid adds it itself.
		if (convertView == null) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = inflater.inflate(R.layout.list_item_categoria, parent, false);
		}
		
		final Categoria categoria = listaCategorias.get(position);
		
		TextView nombreTextView = (TextView) convertView.findViewById(R.id.nombreCategoriaTextView);
		nombreTextView.setText(categoria.getNombre());
		
    	// The listener is set anew on every call, so a recycled cell opens its new category and
    	// not the one it showed before.
    	convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, TatuajesActivity.class);
				intent.putExtra(TatuajesActivity.INTENT_CATEGORIA, categoria.getNumero());
				context.startActivity(intent);
			}
		});
    	
    	return convertView;
	}
}
