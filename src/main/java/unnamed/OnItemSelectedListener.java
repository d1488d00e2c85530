/*
 * Callback that a WheelView's handler calls with the selected item's index.
 */
package unnamed;

/**
 * Told the index of the item between a WheelView's dividers each time a snap ends.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
