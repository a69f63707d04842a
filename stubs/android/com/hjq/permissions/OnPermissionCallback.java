// Stand-in for XXPermissions (com.github.getActivity:XXPermissions), which no reachable registry serves: the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; allGranted when every requested one was. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The permissions denied; doNotAskAgain when the system won't ask the user again for one of them. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) { }
}
