/*
 * Empty class with no fields or methods.
 */
package com.daltetia.pettime.util;

public class Snippet {
}
