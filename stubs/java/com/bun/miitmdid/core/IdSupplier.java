// Stand-in for the OAID vendor SDK, which no registry here serves: what the SDK hands its
// listener, holding the device's advertising id (OAID).
package com.bun.miitmdid.core;

public interface IdSupplier {
    String getOAID();
}
