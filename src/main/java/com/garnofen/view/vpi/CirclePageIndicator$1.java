/*
 * Declares an empty class with no fields or methods, so it holds no state.
 */
package com.garnofen.view.vpi;

class CirclePageIndicator$1 {}
