package game;

/**
 * The value is computed once, when the class is first used, so screenWidth must be set before
 * that.
 */
final class Metrics {

    // Left edge of the 97-wide message menu, centred on the screen
    static int panelX = (Scene.screenWidth - 97) / 2;

}
