/*
 * Callback reporting a position together with an integer status value.
 */
package app.callback;

public interface OnPositionChangedListener {

    void onPositionChanged(int position, int status);
}
