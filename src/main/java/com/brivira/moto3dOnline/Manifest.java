package com.brivira.moto3dOnline;

/**
 * Empty holder for the nested permission class.
 */
public final class Manifest {
}
