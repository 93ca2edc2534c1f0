/*
 * Declares an empty package-private class that has no fields or methods.
 */
package org.prilarex.comm.request;

class RequestMarker {
}
