/*
 * Callback for a VZyCatalog being selected or changed, passing the catalog.
 */
package com.v.zy.mobile.listener;

import com.v.zy.model.VZyCatalog;

public interface CatalogListener {

	void onCatalogSelected(VZyCatalog catalogInfo);

	void onCatalogChanged(VZyCatalog catalogInfo);

}
