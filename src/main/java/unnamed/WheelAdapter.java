/*
 * Supplies a WheelView's items by index, from 0 to getItemsCount() minus one.
 */
package unnamed;

/**
 * Items of a WheelView, handed in by the library's caller.
 */
public interface WheelAdapter {

    int getItemsCount();

    Object getItem(int index);

    /**
     * Index of the given item, or -1 when it is not one of this adapter's items.
     */
    int indexOf(Object item);
}
