// Stand-in for the Play Games library's data buffers (a plain stand-in): the entries of the last
// load, until Release.
package com.biswajit.gpgservicenew;

import java.util.ArrayList;

public class BufferWrapper<T> {
    final ArrayList<T> items = new ArrayList<T>();

    /** Takes the entries of a load; gives their count. */
    int fill(java.util.List<T> entries) {
        items.clear();
        items.addAll(entries);
        return items.size();
    }

    public void Release() {
        items.clear();
    }
}
