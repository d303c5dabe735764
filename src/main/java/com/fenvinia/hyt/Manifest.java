package com.fenvinia.hyt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name is prefixed with the application id com.fenvinia.hyt.
     */
    public static final String JPUSH_MESSAGE = "com.fenvinia.hyt.permission.JPUSH_MESSAGE";
  }
}
