/*
 * Keeps drawables in a Vector and draws them in index order, so sortByPriority must run before
 * drawAll for the type, depth and y ordering to show on screen. comparePriority ranks two
 * drawables by type id, and the sort breaks ties with depth and then y. updateAll lets every
 * element reload its images.
 */
package game;

import java.util.Vector;

import mlib2.core.ScreenGraphics;

public final class DrawableList {

    public Vector items;

    // constructor
    DrawableList() {
	items = new Vector();
    }

    // Add
    final void add(Drawable drawable) {
	items.addElement(drawable);
    }

    final Drawable get(int index) {
	return ((Drawable) items.elementAt(index));
    }

    final int size() {
	return items.size();
    }

    // Draw
    final void drawAll(ScreenGraphics g, int drawX, int drawY) {
	for (int i = 0; i < items.size(); i++) {
	    Drawable drawable = (Drawable) items.elementAt(i);
	    drawable.draw(g, drawX, drawY);
	}
    }

    // Load images of all drawables
    final void updateAll() {
	for (int i = 0; i < items.size(); i++) {
	    Drawable drawable = (Drawable) items.elementAt(i);
	    drawable.loadImages();
	}
    }

    // sort drawables by ascending priority
    final void sortByPriority() {
	int j;
	int size = items.size();
	for (int i = 0; i < size - 1; i++) {
	    for (j = i + 1; j < size; j++) {
		// The element at i is read again on each pass because a swap may have replaced it.
		// Example: same type, same depth, y 50 at i and y 30 at j: they swap, so y 30 is drawn
		// first.
		Drawable d1 = (Drawable) items.elementAt(i);
		Drawable d2 = (Drawable) items.elementAt(j);
		int res = comparePriority(d2, d1);
		// swap
		if (res == -1) {
		    items.setElementAt(d2, i);
		    items.setElementAt(d1, j);
		} else if (res == 0) {
		    if (d2.depth < d1.depth) {
			items.setElementAt(d2, i);
			items.setElementAt(d1, j);
		    } else if (d2.depth == d1.depth && d2.y < d1.y) {
			items.setElementAt(d2, i);
			items.setElementAt(d1, j);
		    }
		}
	    }
	}
    }

    // compare drawable objects
    final int comparePriority(Drawable d1, Drawable d2) {
	int diff = 1;
	int typeId1 = d1.getTypeId();
	int typeId2 = d2.getTypeId();

	if (typeId1 == typeId2) {
	    diff = 0;
	} else if (typeId1 == 1107) {
	    diff = -1;
	} else if (typeId1 == 1101 && typeId2 == 1105) {
	    diff = 0;
	} else if (typeId1 == 1101) {
	    diff = -1;
	} else if (typeId1 == 1105 && typeId2 == 1101) {
	    diff = 0;
	} else if (typeId1 == 1105) {
	    diff = -1;
	} else if (typeId1 == 1104
		&& (typeId2 == 1101 || typeId2 == 1105)) {
	    diff = 1;
	} else if (typeId1 == 1104) {
	    diff = -1;
	} else if (typeId1 == 1102
		&& (typeId2 == 1101 || typeId2 == 1105 || typeId2 == 1104)) {
	    diff = 1;
	} else if (typeId1 == 1102) {
	    diff = 0;
	} else if (typeId1 == 1103
		&& (typeId2 == 1101 || typeId2 == 1105 || typeId2 == 1104)) {
	    diff = 1;
	} else if (typeId1 == 1103) {
	    diff = 0;
	} else if (typeId1 == 1106
		&& (typeId2 == 1101 || typeId2 == 1105 || typeId2 == 1104)) {
	    diff = 1;
	} else if (typeId1 == 1106) {
	    diff = 0;
	}

	return diff;
    }

}
