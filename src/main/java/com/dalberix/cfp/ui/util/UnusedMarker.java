/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dalberix.cfp.ui.util;

class UnusedMarker {
}
