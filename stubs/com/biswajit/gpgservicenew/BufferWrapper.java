// Stand-in for the Play Games library's data buffers (a plain stand-in): the entries of the last
// load, until Release.
package com.biswajit.gpgservicenew;

import java.util.ArrayList;

public class BufferWrapper<T> {
    final ArrayList<T> items = new ArrayList<T>();

    public void Release() {
        items.clear();
    }
}
