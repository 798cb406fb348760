/*
 * Mutable entry for HoroscopeViewHolder: a title text and an int type that selects its icon.
 */
package app.model;

public class HoroscopeItem {
    public int type;
    public String title;
}
