/*
 * Empty final class with no fields or methods; it holds no state and has no behavior.
 */
package com.renneza.ui;

public final class UiHolder {
	
}
