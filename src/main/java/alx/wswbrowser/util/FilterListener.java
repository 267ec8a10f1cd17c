/*
 * Single-method callback for being told that the filter changed.
 */
package alx.wswbrowser.util;

public interface FilterListener {
    public void filterChanged();
}
