/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.dalberix.cfp.ui.holder;

public class EmptyHolderI {
}
