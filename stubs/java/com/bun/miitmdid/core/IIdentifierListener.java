// Stand-in for the OAID vendor SDK, which no registry here serves: the listener that receives the
// device's ids once the SDK has them.
package com.bun.miitmdid.core;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
