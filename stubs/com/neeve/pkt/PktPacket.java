// Stand-in for the com.neeve platform, which no registry serves: a packet whose body holds bytes.
// The stand-in has no store, so nothing fills one.
package com.neeve.pkt;

public class PktPacket {
    private final Body _body = new Body();

    public final Body getBody() {
        return _body;
    }

    public void dispose() {
        _body._buffer._bytes = new byte[0];
    }

    public static final class Body {
        private final Buffer _buffer = new Buffer();

        public void sync() {
        }

        public void putFrom(Body other) {
            _buffer._bytes = other._buffer._bytes.clone();
        }

        public Buffer getBuffer() {
            return _buffer;
        }
    }

    public static final class Buffer {
        private byte[] _bytes = new byte[0];

        public int getLength() {
            return _bytes.length;
        }
    }
}
