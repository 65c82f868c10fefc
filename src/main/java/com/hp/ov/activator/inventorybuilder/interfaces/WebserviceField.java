package com.hp.ov.activator.inventorybuilder.interfaces;

/**
 * A field of a bean as the web services show it
 */
public interface WebserviceField {
}
