package com.BelmeTor.mltr2020;

/**
 * Permissions declared by this application.
 */
public final class Manifest {

  public final static class permission {

    /**
     * Qualified with the application package so it can't collide with a same-named permission from
     * another app.
     */
    public final static String C2D_MESSAGE = "com.BelmeTor.mltr2020.permission.C2D_MESSAGE";
  }
}
