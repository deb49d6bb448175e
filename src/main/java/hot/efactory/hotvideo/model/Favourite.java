/*
 * Declares an empty model type with no fields or methods.
 */
package hot.efactory.hotvideo.model;

public class Favourite {
}
