/*
 * Keeps the set of keys held down as boxed key codes; press skips a code already held, so one
 * release always clears it.
 */
package mlib2.utility;

import java.util.Vector;

/**
 * The keys held down now, by key code.
 */
public final class InputState {
    private Vector held = new Vector();

    public final void press(int keyCode) {
        if (!isHeld(keyCode)) {
            held.addElement(new Integer(keyCode));
        }
    }

    public final void release(int keyCode) {
        held.removeElement(new Integer(keyCode));
    }

    public final boolean isHeld(int keyCode) {
        return held.contains(new Integer(keyCode));
    }
}
