package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device identifier SDK (com.bun.miitmdid): the identifiers it supplies.
 */
public interface IdSupplier {
    String getOAID();
}
