/*
 * Declares an empty class with no fields or methods.
 */
package cn.meltazo.x3.unit;

public class DongTai {

}
