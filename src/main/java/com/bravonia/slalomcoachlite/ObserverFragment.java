/*
 * Marker type for fragments that receive java.util.Observable notifications; it adds no methods.
 */
package com.bravonia.slalomcoachlite;

import java.util.Observer;

public interface ObserverFragment extends Observer {

}
