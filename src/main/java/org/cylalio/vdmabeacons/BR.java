package org.cylalio.vdmabeacons;

/**
 * A generated class by the data binding library that maps variables to generated BR.java
 */
public class BR {
  /**
   * Data binding ids; 0 (_all) means every bound variable changed.
   */
  public static final int _all = 0;
  public static final int contentItem = 1;
  public static final int state = 2;
  public static final int viewModel = 3;
}
