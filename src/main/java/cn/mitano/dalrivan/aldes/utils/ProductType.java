/*
 * Declares no elements or meta-annotations, so default CLASS retention applies.
 */
package cn.mitano.dalrivan.aldes.utils;

public @interface ProductType {
}
