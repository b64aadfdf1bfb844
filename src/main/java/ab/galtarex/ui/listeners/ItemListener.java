/*
 * Single-method callback that hands one item of type T to its listener.
 */
package ab.galtarex.ui.listeners;

public interface ItemListener<T> {

	void onItem(T item);

}
