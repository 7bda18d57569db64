/*
 * Holds two fixed web addresses as public constants; the class has no instance state.
 */
package com.selvedor.banfield.pojo;

public class StaticLinks {

	public static final String estatuto = "http://club-site.example/inicio/estatuto-social/";
	public static final String beneficiosParaSocio = "http://club-site.example/inicio/beneficios-socios/";
}
