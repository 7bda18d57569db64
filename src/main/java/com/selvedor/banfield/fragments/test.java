/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvedor.banfield.fragments;

public class test {}
