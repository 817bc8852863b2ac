/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bravonia.slalomcoachlite.views;

class TabLayoutHelper
{

}
