/*
 * Click callback receiving the button index and the typed dialog that was clicked.
 */
package com.norraria.dialogs;

public interface DialogClickListener<T> {
	public void onClick(int which, T dialog);
}
