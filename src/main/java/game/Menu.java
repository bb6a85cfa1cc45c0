package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import mlib2.core.ScreenGraphics;

/**
 * Lines of text laid out in the bounds, one line per '$'-separated part, from the line scrolled
 * to. Only the whole lines that fit are painted.
 */
public final class Menu {

    Rect bounds;

    Vector lines;

    // First line shown
    int scroll;

    boolean dirty;

    int anchor;

    Font font;

    int lineHeight;

    int spacing;

    int color;

    // constructor. Lines of text need neither the screen nor the id.
    public Menu(Screen screen, int id) {
	bounds = new Rect();
	lines = new Vector();
	dirty = true;
    }

    final void setBounds(Rect rect) {
	bounds.set(rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * anchor Graphics.HCENTER centres the lines, any other sets them left. spacing is added to
     * the font's height and color is the text colour.
     */
    final void addText(String text, int anchor, boolean bold, int spacing,
	    int color) {
	int start = 0;
	int end;
	// '$' splits the lines. "A$$B" gives an empty middle line, and a trailing '$' gives an empty
	// last line.
	while ((end = text.indexOf('$', start)) != -1) {
	    lines.addElement(text.substring(start, end));
	    start = end + 1;
	}
	lines.addElement(text.substring(start));
	// Each call appends lines, but the anchor, font, spacing and colour of the last call apply to
	// every line.
	this.anchor = anchor;
	font = Font.getFont(Font.FACE_SYSTEM,
		bold ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_SMALL);
	this.spacing = spacing;
	this.color = color;
    }

    final void layout() {
	// Call this after addText, since it reads the font. paint divides by lineHeight, so this must
	// run before the first paint.
	lineHeight = font.getHeight() + spacing;
	dirty = true;
    }

    // Scroll by a line
    final void keyPressed(int keyCode) {
	if (keyCode == -1 && scroll > 0) {
	    scroll--;
	    dirty = true;
	} else if (keyCode == -2 && scroll < lines.size() - 1) {
	    scroll++;
	    dirty = true;
	}
    }

    final void invalidate() {
	dirty = true;
    }

    // Paints when asked to update or when dirty. The lines are centred vertically in the bounds.
    final void paint(ScreenGraphics g, boolean update) {
	if (!update && !dirty) {
	    return;
	}
	// Example: with a height of 40 and a lineHeight of 12, three rows fit. Three lines from scroll
	// 1 show 2 of them, starting 8 below the top.
	int shown = Math.min(lines.size() - scroll, bounds.height / lineHeight);
	int y = bounds.y + (bounds.height - shown * lineHeight) / 2;
	boolean centred = anchor == Graphics.HCENTER;
	int x = centred ? bounds.x + (bounds.width >> 1) : bounds.x;
	g.graphics.setFont(font);
	g.setColor(color);
	for (int i = 0; i < shown; i++) {
	    g.graphics.drawString((String) lines.elementAt(scroll + i), x,
		    y + i * lineHeight, centred ? Graphics.TOP | Graphics.HCENTER
			    : Graphics.TOP | Graphics.LEFT);
	}
	dirty = false;
    }

}
