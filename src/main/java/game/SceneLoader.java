package game;

/**
 * Gives SceneManager its scenes by id. start and stop bracket the whole run.
 */
public interface SceneLoader {

    void start();

    void stop();

    /**
     * This is called after start. ScreenRegistry returns the screens made there.
     */
    Scene createScene(int id);

}
