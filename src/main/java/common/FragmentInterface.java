/*
 * Declares one callback, fragmentBecameVisible, which takes no arguments and returns nothing, for
 * implementers to define.
 */
package common;

public interface FragmentInterface {
	
public abstract void fragmentBecameVisible();
}
