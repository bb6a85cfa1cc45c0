/*
 * Empty abstract base type with no fields or methods of its own.
 */
package mlib2.core;

public abstract class Component {
}
