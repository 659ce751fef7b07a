package org.cylalio.vdmabeacons;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Package-prefixed permission name generated from the app manifest; the strings must stay
     * identical.
     */
    public static final String C2D_MESSAGE = "org.cylalio.vdmabeacons.permission.C2D_MESSAGE";
  }
}
