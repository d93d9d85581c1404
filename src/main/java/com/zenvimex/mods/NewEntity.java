/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.zenvimex.mods;

public class NewEntity {
}
