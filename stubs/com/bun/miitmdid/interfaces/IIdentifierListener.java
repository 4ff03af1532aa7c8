package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device identifier SDK (com.bun.miitmdid), which no registry serves: the
 * listener the SDK calls back with the device's identifiers.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
