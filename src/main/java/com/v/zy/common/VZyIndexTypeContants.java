/*
 * An empty class; it declares no constants or members.
 */
package com.v.zy.common;

public class VZyIndexTypeContants {
}
