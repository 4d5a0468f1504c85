/*
 * A class that declares no fields or methods.
 */
package com.jallatro.tools;

public class ShakeListener {
}
