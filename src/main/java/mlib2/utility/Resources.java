package mlib2.utility;

/**
 * The resources a panel is made with; Panel takes nothing from them.
 */
public final class Resources {
}
