/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.selvedor.banfield.pojo;

public class TvNews {
}
