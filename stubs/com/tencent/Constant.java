// Stands in for com.tencent.Constant of the IM UI kit, which is not served: the kit constants the
// app reads.
package com.tencent;

public class Constant {
    /**
     * Prefix of stored image keys. Files are stored on this machine and their keys are already
     * loadable addresses, so the prefix is empty.
     */
    public static final String OSSIMGS = "";
}
