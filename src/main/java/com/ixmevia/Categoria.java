/*
 * Carries a category's number and name through a Parcel, so CategoriasActivity can hand a list of
 * them to the categories page inside a fragment's argument Bundle.
 */
package com.ixmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category: its number on the server, which TatuajesActivity.INTENT_CATEGORIA carries, and its
 * name.
 */
public class Categoria implements Parcelable {
	private int numero;
	private String nombre;

	public Categoria(int numero, String nombre) {
		this.numero = numero;
		this.nombre = nombre;
	}

	public int getNumero() {
		return numero;
	}

	public String getNombre() {
		return nombre;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in createFromParcel, the int and then the string;
		// otherwise the name's bytes would be read as the number.
		dest.writeInt(numero);
		dest.writeString(nombre);
	}

	public static final Parcelable.Creator<Categoria> CREATOR = new Parcelable.Creator<Categoria>() {
		public Categoria createFromParcel(Parcel in) {
			return new Categoria(in.readInt(), in.readString());
		}

		public Categoria[] newArray(int size) {
			return new Categoria[size];
		}
	};
}
