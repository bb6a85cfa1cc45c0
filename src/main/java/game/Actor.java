package game;

import javax.microedition.lcdui.Image;

import mlib2.core.Component;

/**
 * Drawable of a World at x, y: the centre of its image's bottom edge. The ordinal is its depth.
 */
public abstract class Actor extends Drawable {

    Component owner;

    int x;

    Image image;

    int imageId;

    // constructor
    Actor(World world, int ordinal) {
	owner = world;
	depth = ordinal;
    }

    final void setImage(Image img, int id) {
	image = img;
	imageId = id;
    }

    public void loadImages() {
	image = ResourceStore.getImage(imageId);
    }

    /**
     * The boxes are half-open, so edges that only touch do not overlap. For x 44 and an image 22
     * wide, the actor covers 33 to 54.
     */
    public boolean overlaps(Rect rect) {
	int left = x - (image.getWidth() >> 1);
	int top = y - image.getHeight();
	return left < rect.x + rect.width && rect.x < left + image.getWidth()
		&& top < rect.y + rect.height && rect.y < y;
    }

}
