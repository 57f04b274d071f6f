/*
 * Declares the app's two custom permission names as string constants.
 */
package com.daltetia.pettime;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.daltetia.pettime.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.daltetia.pettime.permission.MIPUSH_RECEIVE";
  }
}
