/*
 * Empty marker class with no fields, methods or behaviour of its own.
 */
package com.braradex.xcam;

public final class XCamApplication_ComponentTreeDeps {
}
