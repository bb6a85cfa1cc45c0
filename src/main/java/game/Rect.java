/*
 * A mutable rectangle: x and y are its left and top edges, width and height its size.
 */
package game;

public final class Rect {

    public int x;

    public int y;

    public int width;

    public int height;

    public Rect() {
    }

    public Rect(int x, int y, int w, int h) {
	set(x, y, w, h);
    }

    public final void set(int x, int y, int w, int h) {
	this.x = x;
	this.y = y;
	width = w;
	height = h;
    }

}
