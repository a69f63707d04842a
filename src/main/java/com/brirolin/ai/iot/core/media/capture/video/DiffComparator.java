/*
 * Orders objects ascending by the integer that the abstract diff returns for each, found by
 * subtracting the two values.
 */
package com.brirolin.ai.iot.core.media.capture.video;

import java.util.Comparator;

public abstract class DiffComparator implements Comparator {

    public abstract int diff(Object e);

    @Override
    public int compare(Object o1, Object o2) {
        return diff(o1) - diff(o2);
    }
}
