/*
 * Callback for switching to the default fragment by index or to favourites.
 */
package hot.efactory.hotvideo.navigation;

public interface NavigationManager {
    void defaultFragment(int index);
    void favouriteFragment();
}
