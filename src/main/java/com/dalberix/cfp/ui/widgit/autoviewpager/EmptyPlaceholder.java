/*
 * Declares an empty package-private class with no members.
 */
package com.dalberix.cfp.ui.widgit.autoviewpager;

class EmptyPlaceholder {
}
