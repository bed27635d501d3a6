/*
 * Empty public class with no fields or methods, holding no state.
 */
package com.ixsalor.xsc.Model;

public class Model {

}
