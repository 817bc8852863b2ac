/*
 * Single-method callback that receives the Trick chosen as a variant.
 */
package com.bravonia.slalomcoachlite;

import com.bravonia.slalomcoachlite.model.Trick;

public interface VariantListener {
	public void onVariantSelected(Trick variant);
}
