/*
 * Actor with type id 1103 that draws its top image twice, fourTileWidth apart, snapped to a
 * fourTileWidth grid near the camera. It then stacks copies of the middle image upward from the
 * top image until the top of the view is covered. x marks the horizontal center and y the bottom
 * of the top image.
 */
package game;

import javax.microedition.lcdui.Image;

import mlib2.core.ScreenGraphics;

public final class TiledPlatform extends Actor {

    int leftTileId;

    Image middleImage;

    int middleTileId;

    int rightTileId;

    TiledPlatform(World world, int ordinal) {
	super(world, ordinal);
    }

    public final int getTypeId() {
	return 1103;
    }

    public final void draw(ScreenGraphics g, int cameraX, int cameraY) {
	if (image != null) {
	    int topImgWidth = image.getWidth();
	    int topImgHeight = image.getHeight();

	    int baseX = x - (topImgWidth >> 1);
	    int baseY = y - topImgHeight;

	    // Align to the tile grid around the camera
	    int offset = cameraX - baseX;
	    int tileX;
	    if (offset >= 0) {
		tileX = baseX + offset / ResourceStore.fourTileWidth * ResourceStore.fourTileWidth;
	    } else {
		tileX = baseX - (-offset / ResourceStore.fourTileWidth + 1) * ResourceStore.fourTileWidth;
	    }
	    // Culling
	    if ((tileX + topImgWidth) < cameraX
		    && tileX + ResourceStore.fourTileWidth > cameraX
		    + ((World) owner).viewWidth) {
		return;
	    }

	    // middleImage must already be set whenever image is, through setTiles or loadImages.
	    int middleHeight = middleImage.getHeight();

	    // draw top. Tile twice
	    ((World) owner).drawImage(g, image, tileX - cameraX, baseY - cameraY);
	    ((World) owner).drawImage(g, image, tileX - cameraX + ResourceStore.fourTileWidth,
		    baseY - cameraY);

	    // draw middle
	    for (int i = 1; i <= ((y - cameraY) / middleHeight) + 1; i++) {
		baseY -= middleHeight;
		((World) owner).drawImage(g, middleImage, tileX - cameraX, baseY - cameraY);
		((World) owner).drawImage(g, middleImage, tileX - cameraX
			+ ResourceStore.fourTileWidth, baseY - cameraY);
	    }
	}
    }

    // Set Images and Id
    public final void setTiles(Image topImg, int topId, Image leftImg,
	    int leftId, Image middleImg, int middleId, Image rightImg,
	    int rightId) {
	// Only the ids of the left and right images are kept; the images passed in are not stored.
	super.setImage(topImg, topId);
	leftTileId = leftId;
	middleImage = middleImg;
	middleTileId = middleId;
	rightTileId = rightId;
    }

    // Load Images
    public final void loadImages() {
	super.loadImages();
	// The left and right images are only loaded into the cache here; the middle image is kept in a
	// field.
	ResourceStore.getImage(leftTileId);
	middleImage = ResourceStore.getImage(middleTileId);
	ResourceStore.getImage(rightTileId);
    }

    // Collision with a rectangle
    public final boolean overlaps(Rect rect) {
	return super.overlaps(rect);
    }

    public final int getLeftX() {
	// Returns the left edge of the top image, measured from the world origin.
	return (x - ((World) owner).originX)
		- (image.getWidth() >> 1);
    }

    public final int getTopY() {
	return (y - ((World) owner).originY)
		- image.getHeight();
    }

}
