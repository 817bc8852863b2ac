/*
 * View-holder type with no fields, visible only within this package.
 */
package com.bravonia.slalomcoachlite.adapter;

class EmptyHolder {
}
