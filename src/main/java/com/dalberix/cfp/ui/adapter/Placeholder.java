/*
 * Package-private class with no members.
 */
package com.dalberix.cfp.ui.adapter;

class Placeholder {}
