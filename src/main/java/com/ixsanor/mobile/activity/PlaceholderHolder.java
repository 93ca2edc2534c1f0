/*
 * Declares an empty package-private class with no members.
 */
package com.ixsanor.mobile.activity;

class PlaceholderHolder {
}
