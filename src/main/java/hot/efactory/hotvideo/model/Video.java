/*
 * Holds one home video as Gson fills it from the JSON by field name. It has getters only, and
 * fields that are missing from the reply stay null or zero.
 */
package hot.efactory.hotvideo.model;

public class Video {

    private int videoid;
    private String title;
    private String ytcode;
    private int shares;
    private int likes;
    private int views;

    public int getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getYtcode() {
        return ytcode;
    }

    public int getShares() {
        return shares;
    }

    public int getLikes() {
        return likes;
    }

    public int getViews() {
        return views;
    }
}
