// Stand-in for the com.neeve platform, which no registry serves: a serialized form that a message factory may be asked to wrap.
package com.neeve.io;

public interface IOBufferPacket {
}
