// Stand-in for the RandomAccessFile library's CompressedStreams (no registry serves it): zlib
// through java.util.zip.
package anywheresoftware.b4a.randomaccessfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CompressedStreams {
    public byte[] CompressBytes(byte[] data, String method) throws IOException {
        checkMethod(method);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }

    public byte[] DecompressBytes(byte[] data, String method) throws IOException {
        checkMethod(method);
        try (InflaterInputStream z = new InflaterInputStream(new ByteArrayInputStream(data))) {
            return z.readAllBytes();
        }
    }

    /**
     * Only zlib is accepted here; the library also takes gzip.
     */
    private static void checkMethod(String method) {
        if (!method.equalsIgnoreCase("zlib")) throw new IllegalArgumentException("Unknown compression method: " + method);
    }
}
